/*
 * Wraps the first observed deeplink so the presenter can consume a bonuses link.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(val deeplinkData: DeeplinkData) : ScreenAction()
