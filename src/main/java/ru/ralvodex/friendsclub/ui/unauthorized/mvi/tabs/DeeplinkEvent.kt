/*
 * Action wrapping deeplink data for the unauthorized tabs screen.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(
    val data: DeeplinkData
) : ScreenAction()
