package com.selsalix.repositories_price_checker.shop_select

import com.selsalix.domain_price_checker.shop_select.ShopsRepository
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.SAGApi

class ShopsRepositoryImpl @Inject constructor(
    val api: SAGApi
) : ShopsRepository {

    /**
     * Volatile so that a list written on one thread is seen by readers on other threads.
     */
    @Volatile
    var cachedShops: List<*>? = null



}
