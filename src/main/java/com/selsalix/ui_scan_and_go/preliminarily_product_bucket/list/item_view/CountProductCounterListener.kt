package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

/**
 * Forwards the counter's clicks to the row's current listener; a null listener drops them.
 */
class CountProductCounterListener(@JvmField val countProduct: ItemViewCountProduct) :
	CounterListener {

	override fun onFirstButtonClick() {
		countProduct.listener?.emitDecrement()
	}

	override fun onSecondButtonClick() {
		countProduct.listener?.emitIncrement()
	}

}
