/*
 * Pairs a trigger with the product-detail load state and extracts the loaded ProductDetail from
 * it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import io.reactivex.functions.BiFunction
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail

class ProductDetailCombiner : BiFunction<Unit, LceStateGeneric<ProductDetail, Throwable>, ProductDetail> {
    override fun apply(action: Unit, detail: LceStateGeneric<ProductDetail, Throwable>): ProductDetail {
        // Only the content case yields a value here; how loading or error states behave is left to
        // requireContent.
        return detail.requireContent()
    }
}
