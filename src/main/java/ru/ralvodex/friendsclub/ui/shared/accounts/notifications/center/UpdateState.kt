package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification

/**
 * Carries the list state as the same LceStateGeneric type as ViewState.notificationsState.
 */
data class UpdateState(val state: LceState<List<INotification>>) : Action()
