package ru.ralvodex.friendsclub.ui.shared.accounts.unread

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

interface UnreadScreen {

    interface View : MviView<ViewState> {
        /**
         * Emits each time the screen is shown, so the pending invitations are loaded anew.
         */
        val newInvitationIntent: Observable<Unit>

        /**
         * The invitation whose accept button was tapped.
         */
        val openInvitationIntent: Observable<InvitationModel>
    }

    /**
     * invitationsState is null until the first pending-invitations state arrives; its error is
     * already a localized message.
     */
    data class ViewState(
        val invitationsState: LceStateGeneric<List<InvitationModel>, String>?
    )
}
