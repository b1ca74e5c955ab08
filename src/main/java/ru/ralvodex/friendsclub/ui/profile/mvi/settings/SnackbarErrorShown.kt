/*
 * Singleton ScreenAction with no payload; only its type carries meaning.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object SnackbarErrorShown : ScreenAction()
