/*
 * Contract for a payment error screen: the view exposes close and next click streams, and its
 * state holds nothing.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.error

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

object PaymentErrorScreen {
    interface View : MviView<ViewState> {
        val onCloseClicked: Observable<Unit>
        val onNextClicked: Observable<Unit>
    }

    data class ViewState(val stub: Unit = Unit)
}
