/*
 * Declares the invitations screen's MVI view and its state: load status, pending dialog
 * invitation, invitee account id and a string resource id.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

class InvitationsScreen {

    data class ViewState(
        val state: LceStateGeneric<*, *>?,
        val dialogModel: InvitationModel?,
        val invitee: String?,
        val snackResId: Int?
    )

    interface View : MviView<ViewState>
}
