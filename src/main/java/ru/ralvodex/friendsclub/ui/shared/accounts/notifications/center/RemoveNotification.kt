/*
 * Action that names a notification by id; the id may be null.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

data class RemoveNotification(val id: String?) : Action()
