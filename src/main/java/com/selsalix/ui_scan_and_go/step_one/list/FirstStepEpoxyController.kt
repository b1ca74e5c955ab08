/*
 * Turns a DraneVanState into the first-step list in a fixed order: one row per product, then a
 * package toggle, the package item if there is one, a scan-more button and a totals row. Clicks on
 * the toggle and the button are pushed to eventRelay as event/Unit pairs.
 */
package com.selsalix.ui_scan_and_go.step_one.list

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMoreModel_
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackageModel_
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewFinalPriceModel_
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedAddPackageListener
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedClickListener
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.BaseBucketEpoxyController
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState

import java.math.BigDecimal

class FirstStepEpoxyController: BaseBucketEpoxyController() {
    /**
     * Products whose id equals this value are left out of the list.
     */
    private val BONUS_CARD_ID: Long = 137808

    /**
     * A null state or a null product list adds no product rows, and null entries are skipped.
     */
    override fun buildModels(bucketState: DraneVanState?) {
        bucketState?.products?.forEachIndexed { index, product ->
            if (product != null) {
                // There are no braces, so the whole weight/count if-else below is the body of this
                // check.
                if (product.id != BONUS_CARD_ID)
                if (!product.isWeight) {
                    addCountProductToBucket(product, index, true, false, false)
                } else {
                    addWeightProductToBucket(product, index, false, false)
                }
            }
        }

        // This row is built even when bucketState is null; null values then show through
        // toString() as the text null.
        ItemViewAddPackageModel_().apply {
            id("ID_ADD_PACKAGE")
            price(bucketState?.packagePrice.toString())
            switchState(bucketState?.isContainPackage)
            addPackageListener(KeyedAddPackageListener(object :
                FirstStepAddPackageListener {
                override fun onPackageChecked(isChecked: Boolean) {
                    // A checked toggle maps to EVENT_ADD_PACKAGE and an unchecked one to
                    // EVENT_REMOVE_PACKAGE.
                    eventRelay.accept((if (isChecked) EVENT_ADD_PACKAGE else EVENT_REMOVE_PACKAGE) to Unit)
                }
            }))
        }.also(::add)

        if (bucketState?.packageItem != null) {
            // Passes index 1 however many products are listed.
            addCountProductToBucket(bucketState.packageItem, 1, false, false, false)
        }

        ItemButtonScanMoreModel_().apply {
            id("ID_SCAN_MORE_VIEW")
            addListener(KeyedClickListener(object :
                FirstStepScanMoreListener {
                override fun onScanMoreClick() {
                    eventRelay.accept(EVENT_PRODUCT_SCAN_AGAIN to Unit)
                }
            }))
        }.also(::add)

        ItemViewFinalPriceModel_().apply {
            id("ID_FINAL_PRICE_VIEW")
            productCount(bucketState?.countOfProducts.toString())
            productSum(bucketState?.sumWithoutDiscount.toString())
            discount(bucketState?.discountSum.toString())
            totalPrice(bucketState?.finalSum.toString())
            // A null discountSum is not equal to the zero value, so the discount row stays
            // visible.
            discountVisible(bucketState?.discountSum != BigDecimal(0.0.toString()))
        }.also(::add)
    }
}
