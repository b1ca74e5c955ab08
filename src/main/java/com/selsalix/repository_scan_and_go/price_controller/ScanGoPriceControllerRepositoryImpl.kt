/*
 * Implements the price controller repository on top of ScanGoApi. mapToProductInfo turns a
 * ProductPriceResponseNM network answer into the domain ProductInfo by copying the product id,
 * name, price, unit and original price across field by field.
 */
package com.selsalix.repository_scan_and_go.price_controller

import com.selsalix.domain_scan_and_go.price_controller.FendeMexPriceControllerRepository
import com.selsalix.domain_scan_and_go.price_controller.ProductInfo
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.ScanGoApi
import ru.ralvodex.friendsclub.data.network.models.sag_items.ProductPriceResponseNM

/**
 * ScanGoPriceControllerRepositoryImpl__Factory gets the api from the scope and passes it to this
 * constructor.
 */
class ScanGoPriceControllerRepositoryImpl @Inject constructor(
    val api: ScanGoApi
): FendeMexPriceControllerRepository{

    /**
     * The price answer names no shop, so shopId stays null.
     */
    fun mapToProductInfo(response: ProductPriceResponseNM): ProductInfo = ProductInfo(
        id = response.productId,
        shopId = null,
        name = response.name,
        price = response.price,
        unit = response.unit,
        originalPrice = response.originalPrice
    )
}
