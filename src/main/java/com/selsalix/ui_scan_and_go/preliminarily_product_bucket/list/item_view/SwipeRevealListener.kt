package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import com.chauthai.swipereveallayout.SwipeRevealLayout

/**
 * Forwards onOpened as true and onClosed as false to the row's current listener; a null listener
 * drops the event.
 */
class SwipeRevealListener(private val countProduct: ItemViewCountProduct) :
    SwipeRevealLayout.SimpleSwipeListener() {
    override fun onOpened(view: SwipeRevealLayout) {
        countProduct.listener?.emitSwipeMenuState(true)
    }

    override fun onClosed(view: SwipeRevealLayout) {
        countProduct.listener?.emitSwipeMenuState(false)
    }
}
