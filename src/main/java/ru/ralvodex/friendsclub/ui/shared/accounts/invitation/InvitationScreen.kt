/*
 * Defines the invitation screen's view contract, with three intent streams that the presenter maps
 * into actions, and the immutable ViewState that its reducer produces.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitation

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode

object InvitationScreen {
    interface View : MviView<ViewState> {
        val onPageSelectedIntent: Observable<Int>
        val onNextIntent: Observable<Unit>
        /**
         * The pair holds the entered text first and whether the mask is filled second.
         */
        val onInputChangedIntent: Observable<Pair<String, Boolean>>
    }

    data class ViewState(
            val mask: InviteMode,
            val maskFilled: Boolean,
            val phone: String?,
            val submitState: LceStateGeneric<*, *>?
    )
}
