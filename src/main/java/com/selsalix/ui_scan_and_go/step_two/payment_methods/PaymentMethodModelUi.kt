/*
 * Sealed type whose Empty case is a stateless singleton object.
 */
package com.selsalix.ui_scan_and_go.step_two.payment_methods

sealed class PaymentMethodModelUi {
    object Empty : PaymentMethodModelUi()
}
