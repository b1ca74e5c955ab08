/*
 * Turns the shops API's network models into domain Shop values and can hold the mapped list in
 * memory.
 */
package com.selsalix.repositories_price_checker.shop_select

import com.selsalix.domain_price_checker.shop_select.Shop
import com.selsalix.domain_price_checker.shop_select.ShopsRepository
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.SAGApi
import ru.ralvodex.friendsclub.data.network.models.sag.SAGShopNM

class ShopsRepositoryImpl @Inject constructor(
    val api: SAGApi
) : ShopsRepository {

    /**
     * Volatile so a list written on one thread is seen by readers on others. Null means nothing is
     * cached yet.
     */
    @Volatile
    var cachedShops: List<Shop>? = null

    /**
     * The server's numeric id becomes text; the list keeps the server's order.
     */
    fun mapShops(shops: List<SAGShopNM>): List<Shop> = shops.map {
        // Fields are copied one to one. For example, a server id 42 becomes "42", and lat/lon fill
        // latitude/longitude.
        Shop(
            id = it.id.toString(),
            name = it.name,
            address = it.address,
            latitude = it.lat,
            longitude = it.lon,
            openingTime = it.openingTime,
            closingTime = it.closingTime,
            cityName = it.city,
            enabled = it.enabled
        )
    }
}
