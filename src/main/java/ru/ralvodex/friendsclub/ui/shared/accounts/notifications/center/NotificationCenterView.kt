package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification

/**
 * Holds the MVI contract for the notification center: the view interface and the immutable state
 * the UI is drawn from.
 */
class NotificationCenterView {

  /**
   * 'View' => UI + Интент + User Actions
   */
  interface View : MviView<ViewState>

  /**
   * 'Model' => UI компонент рисуется исходя из state'а
   */
  data class ViewState(
      val initialLoadComplete: Boolean,
      val state: LceState<InvitationsViewState>?,
      val dialogModel: InvitationModel?,
      val url: String?,
      val inChrome: Boolean,
      val invitationCheckState: LceState<Unit>?,
      val checkingInvitation: INotification?,
      val deletedNotification: String?

  )

}
