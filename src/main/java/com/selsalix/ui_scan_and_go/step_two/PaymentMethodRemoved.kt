package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi

/**
 * Action carrying the removed PaymentMethodUi; data class gives value equality.
 */
data class PaymentMethodRemoved(val removedPaymentMethod: PaymentMethodUi) : Action()
