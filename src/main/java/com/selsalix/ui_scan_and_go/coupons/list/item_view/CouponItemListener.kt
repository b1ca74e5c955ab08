/*
 * Row callbacks: onItemClick fires for a tap on the row's clMain layout, and onButtonClick fires
 * for a tap on its button.
 */
package com.selsalix.ui_scan_and_go.coupons.list.item_view

interface CouponItemListener {
    fun onItemClick()

    fun onButtonClick()
}
