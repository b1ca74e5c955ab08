/*
 * Contract for the account settings screen. The view exposes one Observable per user input, and
 * ViewState holds everything it renders.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState

object AccountSettingsScreen {
    interface View : MviView<ViewState> {
        val onMoreIntent: Observable<Unit>
        val onMembersIntent: Observable<Unit>
        val onInviteIntent: Observable<Unit>
        val onInvitationsIntent: Observable<Unit>
        /**
         * This is the only intent that carries a value, a Boolean. The other intents emit Unit.
         */
        val onChangeCheck: Observable<Boolean>
        val onDeleteAccount: Observable<Unit>
        val onRefresh: Observable<Unit>
        val onCreateAccount: Observable<Unit>
        val onExitScreen: Observable<Unit>
    }

    /**
     * By default the state is idle with null content and a SINGLE account. isSharingCheques stays
     * null until it is set.
     */
    data class ViewState(
        val viewState: LceState<*> = LceStateGeneric.idle(null),
        val accountState: SharedAccountState = SharedAccountState.SINGLE,
        val isSharingCheques: Boolean? = null,
        val numberOfParticipants: Int = 0,
        val addMembersText: String? = null,
        val snackError: String? = null
    )
}
