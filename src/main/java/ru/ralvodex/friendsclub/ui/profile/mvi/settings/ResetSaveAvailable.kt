/*
 * Singleton ScreenAction with no payload; its type alone identifies it.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object ResetSaveAvailable : ScreenAction()
