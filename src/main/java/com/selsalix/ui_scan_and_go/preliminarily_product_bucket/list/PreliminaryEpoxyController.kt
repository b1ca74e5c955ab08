/*
 * Builds the preliminary bucket list: a warning row with a fixed string id always comes first,
 * then one row per available product from the bucket state, as a count row or a weight row. A null
 * state or null product list yields only the warning row. Rows are keyed by the product's index in
 * the list.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list

import com.airbnb.epoxy.EpoxyModel
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewWarningBeforePayment
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewWarningBeforePaymentModel_
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.BaseBucketEpoxyController
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState

class PreliminaryEpoxyController : BaseBucketEpoxyController() {

    override fun buildModels(bucketState: DraneVanState?) {
        val model: EpoxyModel<ItemViewWarningBeforePayment> = ItemViewWarningBeforePaymentModel_()
        model.id("ID_WARNING_BEFORE_PAYMENT")
        add(model)
        // i counts every element, including the null and unavailable ones that are skipped, so ids
        // follow list position: for [A, null, B], A gets 0 and B gets 2.
        bucketState?.products?.forEachIndexed { i, item ->
            item?.let { product ->
                if (product.isAvailable) {
                    // A null weight means a count product; any non-null weight gets a weight row.
                    // The swipe menu starts closed.
                    if (product.weight == null) {
                        addCountProductToBucket(
                            model = product,
                            productId = i,
                            backButtonVisible = true,
                            isSwipeMenuVisible = false,
                            closeSwipeMenuAnimation = false
                        )
                    } else {
                        addWeightProductToBucket(
                            model = product,
                            productId = i,
                            isSwipeMenuVisible = false,
                            closeSwipeMenuAnimation = false
                        )
                    }
                }
            }
        }

    }

}
