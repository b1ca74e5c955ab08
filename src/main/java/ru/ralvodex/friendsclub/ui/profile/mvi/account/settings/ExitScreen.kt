/*
 * Singleton screen action with no payload, so it is compared by identity.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

object ExitScreen : ScreenAction()
