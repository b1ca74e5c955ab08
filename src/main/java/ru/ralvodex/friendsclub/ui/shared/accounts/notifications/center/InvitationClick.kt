/*
 * An Action carrying one INotification; data-class equality compares that notification.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import ru.ralvodex.friendsclub.domain.entities.notifications.INotification

data class InvitationClick(val model: INotification) : Action()
