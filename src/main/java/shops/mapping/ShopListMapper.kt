/*
 * Converts network shop models into domain Shop objects and replaces the repository's cached shop
 * list; the mapper's output type matches the updater's input, so the two can be chained.
 */
package shops.mapping

import com.selsalix.domain_price_checker.shop_select.Shop
import com.selsalix.repositories_price_checker.shop_select.ShopsRepositoryImpl
import ru.ralvodex.friendsclub.data.network.models.sag.SAGShopNM

class ShopListMapper(private val repository: ShopsRepositoryImpl) :
    (List<SAGShopNM>) -> List<Shop> {
    override fun invoke(it: List<SAGShopNM>): List<Shop> {

        // Fields are passed positionally in Shop's constructor order, the numeric id becomes a
        // String, and an empty input gives an empty list.
        return it.map { nm ->
            Shop(
                nm.id.toString(),
                nm.name,
                nm.address,
                nm.lat,
                nm.lon,
                nm.openingTime,
                nm.closingTime,
                nm.city,
                nm.enabled
            )

        }
    }
}

class ShopsCacheUpdater(private val repository: ShopsRepositoryImpl) :
    (List<Shop>) -> Unit {
    override fun invoke(shops: List<Shop>) {
        // Overwrites the whole cache, so shops from earlier calls are dropped.
        repository.cachedShops = shops
    }
}
