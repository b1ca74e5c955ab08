package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

/**
 * Clicks of the counter's two buttons: the first takes one away, the second adds one.
 */
interface CounterListener {
    fun onFirstButtonClick()

    fun onSecondButtonClick()
}
