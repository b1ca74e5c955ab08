/*
 * An Action with no data; as an object it has one shared instance.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

object CancelRemoval : Action()
