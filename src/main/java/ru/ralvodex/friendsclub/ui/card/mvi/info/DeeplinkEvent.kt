/*
 * Screen action that wraps a single DeeplinkData value.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(val deeplinkData: DeeplinkData) : ScreenAction()
