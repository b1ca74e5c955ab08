/*
 * Action wrapping deeplink data that the presenter receives and handles in reduce.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(val deeplinkData: DeeplinkData) : ScreenAction()
