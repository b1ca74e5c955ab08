/*
 * Wraps deeplink data as a screen action that the presenter's reduce only logs.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.tabs

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(val deeplinkData: DeeplinkData) : ScreenAction()
