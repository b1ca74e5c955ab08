/*
 * Singleton action for a click on the action button.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message

object ActionClick : Action()
