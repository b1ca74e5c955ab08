/*
 * Carries a nullable list of PaymentMethodUi, where null is distinct from an empty list.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi

data class GetAllPaymentMethods(
    val bindedCards: List<PaymentMethodUi>?) : Action()
