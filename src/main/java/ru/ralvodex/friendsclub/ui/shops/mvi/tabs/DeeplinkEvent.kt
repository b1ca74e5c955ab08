/*
 * A ScreenAction carrying DeeplinkData; being a data class, events with equal payloads compare
 * equal.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(val deeplinkData: DeeplinkData): ScreenAction()
