/*
 * Singleton screen action without data, so one instance serves everywhere.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

object OnInviteIntent : ScreenAction()
