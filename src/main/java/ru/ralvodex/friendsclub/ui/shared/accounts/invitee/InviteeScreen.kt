/*
 * Holds the invitee screen contract: the view exposes next clicks, and ViewState keeps the mode,
 * the invitee and the invite state, which is null until a response arrives.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitee

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode

object InviteeScreen {
    interface View : MviView<ViewState> {
        val onNextIntent: Observable<Unit>
    }

    data class ViewState(
            val mode: InviteMode,
            val invitee: String,
            val inviteState: LceStateGeneric<*, *>?
    )
}
