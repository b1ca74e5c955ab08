package ru.ralvodex.friendsclub.ui.gaming.mvi.home

/**
 * A ScreenAction singleton with no payload, so all references point to the same instance.
 */
object GamingActivityStarted : ScreenAction()
