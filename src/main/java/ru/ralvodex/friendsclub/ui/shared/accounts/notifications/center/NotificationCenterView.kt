/*
 * Defines the MVI contract of the notification center screen. View exposes each user action as an
 * RxJava Observable for a presenter to subscribe to and, as an MviView, receives a ViewState to
 * draw. ViewState bundles the list load state, the load state of the opened invitation, a URL with
 * its inChrome flag, and the id of the removed notification.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification

class NotificationCenterView {

  /**
   * 'View' => UI + Интент + User Actions
   */
  interface View : MviView<ViewState> {
    val onRefreshIntent: Observable<Unit>
    val onInvitationActionIntent: Observable<INotification>
    val onInvitationMarkIntent: Observable<InvitationModel>
    val onMessageAction: Observable<INotification>
    val onUpdateRequiredAction: Observable<Unit>
    val onMarkAllRead: Observable<Unit>
    /**
     * This stream and the next carry the notification id as a String.
     */
    val onMarkNotificationRead: Observable<String>
    val onRemoveNotification: Observable<String>
    val cancelNotificationRemoval: Observable<Unit>
  }

  /**
   * 'Model' => UI компонент рисуется исходя из state'а
   */
  data class ViewState(
      val contentLoaded: Boolean,
      val notificationsState: LceState<List<INotification>>?,
      val markedInvitation: InvitationModel?,
      val urlToOpen: String?,
      val inChrome: Boolean,
      val invitationState: LceState<InvitationModel>?,
      val openedInvitation: INotification?,
      val removedNotificationId: String?
  )

}
