/*
 * Contract for the success screen: a placeholder state and two click streams that the presenter
 * maps to GoToNext.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.success

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

class PaymentSuccessScreen {
  data class ViewState(
    val stub: Unit = Unit
  )

  interface View: MviView<ViewState> {
    val onCloseClicked: Observable<Unit>
    val onNextClicked: Observable<Unit>
  }
}
