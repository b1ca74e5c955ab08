/*
 * Payload of the swipe-menu event: the row key and whether the menu is open.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils

data class ProductSwipeMenuState(val id: Int, val isVisible: Boolean)
