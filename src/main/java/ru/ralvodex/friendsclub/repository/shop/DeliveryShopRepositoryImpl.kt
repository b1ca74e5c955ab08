package ru.ralvodex.friendsclub.repository.shop

import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource

/**
 * Keeps the online API and the cart data source but declares no methods.
 */
class DeliveryShopRepositoryImpl
@Inject constructor(
        @Named("Online") val westpowerApi: WestpowerApi,
        val shoppingCartDataSource: ShoppingCartDataSource
) : DeliveryShopRepository
