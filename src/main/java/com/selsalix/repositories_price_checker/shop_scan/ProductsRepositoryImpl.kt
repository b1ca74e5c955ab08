package com.selsalix.repositories_price_checker.shop_scan

import com.selsalix.domain_price_checker.shop_scan.ProductsRepository
import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.data.network.api.SAGApi

/**
 * Both dependencies come from the injecting scope. The binding is unscoped, so every injection
 * builds a new instance.
 */
class ProductsRepositoryImpl @Inject constructor(
    val api: SAGApi,
    val resourceReader: ResourceReader
) : ProductsRepository {


}
