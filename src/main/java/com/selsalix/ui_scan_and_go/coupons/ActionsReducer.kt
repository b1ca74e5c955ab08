/*
 * Only stores the given DraneVanCouponsPresenter and declares no behaviour of its own.
 */
package com.selsalix.ui_scan_and_go.coupons

class ActionsReducer(private val presenter: DraneVanCouponsPresenter) {
}
