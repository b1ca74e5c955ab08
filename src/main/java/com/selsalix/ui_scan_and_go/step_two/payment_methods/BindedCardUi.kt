/*
 * Immutable value of a bound card: binding id, masked pan, expiry date and two nullable strings.
 */
package com.selsalix.ui_scan_and_go.step_two.payment_methods

data class BindedCardUi(
    val bindingId :String,
    val maskedPan : String,
    val expiryDate : String,
    val paymentWay : String?,
    val paymentSystem : String?
    ) {
}
