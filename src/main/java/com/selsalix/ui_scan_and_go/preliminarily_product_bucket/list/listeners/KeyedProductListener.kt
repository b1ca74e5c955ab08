/*
 * Routes a count-product row's callbacks to that row's bucket listener, keyed by the row id.
 * Swipe-menu changes go straight onto the controller's event relay as a ProductSwipeMenuState.
 * Every other action is delegated to the listener, which emits on the same relay.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.BaseBucketAddCountListener
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.BaseBucketEpoxyController.Companion.EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.ProductSwipeMenuState
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedListener

class KeyedProductListener(key: Int, val productListener: BaseBucketAddCountListener) : KeyedListener<Any>(key, productListener) {
    /**
     * The payload holds productId, the row key, and not product.id, which the count events use.
     */
    fun emitSwipeMenuState(isVisible: Boolean) {
        productListener.controller.eventRelay.accept(EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE to ProductSwipeMenuState(productListener.productId, isVisible))
    }

    /**
     * The swipe menu's delete removes every entry of the product.
     */
    fun emitProductSelect() = productListener.emitRemove()

    /**
     * Opens the product screen for this row.
     */
    fun emitPrevScreenSelect() = productListener.emitOpen()

    fun emitIncrement() = productListener.emitIncrement()

    fun emitDecrement() = productListener.emitDecrement()
}
