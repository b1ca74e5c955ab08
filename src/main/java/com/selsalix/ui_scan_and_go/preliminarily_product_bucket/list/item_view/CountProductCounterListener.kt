package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

/**
 * Holds the row view but implements nothing, since CounterListener has no members.
 */
class CountProductCounterListener(private val countProduct: ItemViewCountProduct) :
	CounterListener {

}
