/*
 * Declares the view's three event streams that the presenter maps to actions, and the state
 * holding progress and a one-shot message.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot

object SbpPaymentStatusScreen {

  interface View : MviView<ViewState> {
    val onBackClicked: Observable<Unit>
    val onCheckStatusClicked: Observable<Unit>
    val onNewsErrorShown: Observable<Unit>
  }

  data class ViewState(
    val isProgress: Boolean,
    val newsError: Oneshot<String>?
  )

}
