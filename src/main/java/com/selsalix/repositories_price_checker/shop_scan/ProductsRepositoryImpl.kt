package com.selsalix.repositories_price_checker.shop_scan

import com.selsalix.domain_price_checker.shop_scan.Product
import com.selsalix.domain_price_checker.shop_scan.ProductsRepository
import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.data.network.api.SAGApi
import ru.ralvodex.friendsclub.data.network.models.sag.SAGProductPriceResponseNM

/**
 * Both dependencies come from the injecting scope. The binding is unscoped, so every injection
 * builds a new instance.
 */
class ProductsRepositoryImpl @Inject constructor(
    val api: SAGApi,
    val resourceReader: ResourceReader
) : ProductsRepository {

    /**
     * The barcode and shop come from the request, not from the response.
     */
    fun toProduct(response: SAGProductPriceResponseNM, barcode: String, shopId: String): Product {
        // Only an exact, case-sensitive "KG" selects the first resource; any other unit gets the
        // second.
        val unitResId = if (response.unit == "KG") 2131953587 else 2131953588
        val discount = response.discount
        // The discount is rounded up to a whole percent
        val discountPercent = if (discount != null) Math.ceil(discount).toInt() else 0
        return Product(
            response.productId,
            shopId,
            response.name,
            response.price,
            resourceReader.getString(unitResId),
            response.originalPrice,
            barcode,
            discountPercent,
            response.isAlcohol,
            response.isMarked
        )
    }

}
