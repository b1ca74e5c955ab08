/*
 * ScreenAction carrying one DeeplinkData value; equality compares that value.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(val deeplinkData: DeeplinkData) : ScreenAction()
