/*
 * Holder for the screen's view state, which carries no data.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.status

class PaymentStatusScreen {

    data class ViewState(val stub: Unit = Unit)
}
