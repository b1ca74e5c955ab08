package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi

/**
 * Action carrying one chosen PaymentMethodUi, equal when the methods are equal.
 */
data class PaymentMethodSelected(val paymentMethod: PaymentMethodUi) : Action()
