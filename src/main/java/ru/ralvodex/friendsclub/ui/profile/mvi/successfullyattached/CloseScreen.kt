package ru.ralvodex.friendsclub.ui.profile.mvi.successfullyattached

/**
 * Called from View and hints the presenter that the screen needs to be closed
 */
object CloseScreen: ScreenAction()
