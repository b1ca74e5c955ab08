/*
 * Closed set of payment kinds shown to the user: a saved card with its details, a new card, or
 * Sbp.
 */
package com.selsalix.ui_scan_and_go.step_two.models

import com.selsalix.ui_scan_and_go.step_two.payment_methods.BindedCardUi

sealed class PaymentTypeUi {

    data class Card(val bindedCard: BindedCardUi) : PaymentTypeUi()

    object NewCard : PaymentTypeUi()

    object Sbp : PaymentTypeUi()
}
