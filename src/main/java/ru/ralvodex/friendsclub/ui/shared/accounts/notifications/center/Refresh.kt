/*
 * Data-free action, so one shared object serves every refresh.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

object Refresh : Action()
