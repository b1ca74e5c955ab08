/*
 * Holds a ShopSelectController, which must be set before it is first read.
 */
package com.selsalix.ui_price_checker.shop_select

class ViewStateDiffDispatcher {

    lateinit var shopSelectController: ShopSelectController
}
