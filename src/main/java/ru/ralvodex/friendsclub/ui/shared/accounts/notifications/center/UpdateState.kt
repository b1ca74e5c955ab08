package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Carries the list state as the same LceStateGeneric type as ViewState.state.
 */
data class UpdateState(val state: LceState<InvitationsViewState>) : Action()
