/*
 * Declares the view contract and the immutable state reduced by the presenter: mode, ids, entered
 * code, confirmation request state and snackbar resource.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode

class InviteSmsScreen {
  interface View: MviView<ViewState>

  data class ViewState(
      val mode: InviteMode,
      val id: String,
      val invitee: String,
      val code: String,
      val requestState: LceStateGeneric<*, *>?,
      val snackResId: Int?
  )
}
