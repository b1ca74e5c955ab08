/*
 * Singleton ScreenAction with no payload, so every use shares one instance.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

internal object ClearSnackbar : ScreenAction()
