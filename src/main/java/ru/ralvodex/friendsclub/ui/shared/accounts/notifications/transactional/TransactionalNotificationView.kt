/*
 * Defines the view contract: two tap intents and a state holding one notification.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.notifications.TransactionNotification

interface TransactionalNotificationView {

  interface View : MviView<ViewState> {
    /**
     * The presenter maps each emission to GotoCoupons.
     */
    val onGotoCouponsIntent: Observable<Unit>
    val onRateIntent: Observable<Unit>
  }

  data class ViewState(
    val notification: TransactionNotification
  )

}
