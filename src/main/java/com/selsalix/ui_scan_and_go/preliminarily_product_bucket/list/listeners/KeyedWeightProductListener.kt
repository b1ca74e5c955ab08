/*
 * Routes a weighed-product row's callbacks to its bucket listener. The row offers swipe-menu
 * state, edit and delete, but no count changes, because the weight listener has no increment or
 * decrement.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.BaseBucketAddWeightListener
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.BaseBucketEpoxyController.Companion.EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.ProductSwipeMenuState
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedListener

class KeyedWeightProductListener(key: Int, val weightProductListener: BaseBucketAddWeightListener) : KeyedListener<Any>(key, weightProductListener) {

    /**
     * Same event and payload shape as the count row: the row key productId with the new
     * visibility.
     */
    fun emitSwipeMenuState(isVisible: Boolean) {
        weightProductListener.controller.eventRelay.accept(EVENT_PRODUCT_SWIPE_MENU_STATE_CHANGE to ProductSwipeMenuState(weightProductListener.productId, isVisible))
    }

    /**
     * Edit opens the product screen and sends the whole Product.
     */
    fun emitEdit() = weightProductListener.emitOpen()

    fun emitDelete() = weightProductListener.emitRemove()

}
