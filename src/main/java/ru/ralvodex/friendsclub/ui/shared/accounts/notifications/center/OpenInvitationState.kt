package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Reports progress of opening an invitation; the Unit payload means only the loading, content or
 * error status matters.
 */
data class OpenInvitationState(val state: LceState<Unit>) : Action()
