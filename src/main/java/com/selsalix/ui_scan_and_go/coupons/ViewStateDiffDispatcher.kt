/*
 * Holds a mutable DraneVanCouponsController reference that stays null until something assigns it,
 * so readers must handle null.
 */
package com.selsalix.ui_scan_and_go.coupons

class ViewStateDiffDispatcher {
    var controller: DraneVanCouponsController? = null
}
