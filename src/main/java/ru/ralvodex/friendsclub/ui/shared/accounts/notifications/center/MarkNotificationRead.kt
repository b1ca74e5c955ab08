/*
 * An Action carrying one String id; two instances are equal when ids match.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

data class MarkNotificationRead(val id: String) : Action()
