package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState

object AccountSettingsScreen {
    interface View : MviView<ViewState>

    /**
     * Defaults form the state before any data arrives: idle loading, a single account, zero
     * participants, and null texts.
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
