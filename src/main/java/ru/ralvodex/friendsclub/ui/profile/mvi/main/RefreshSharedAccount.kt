/*
 * Singleton ScreenAction with no payload, used for the shared-account refresh signal.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object RefreshSharedAccount : ScreenAction()
