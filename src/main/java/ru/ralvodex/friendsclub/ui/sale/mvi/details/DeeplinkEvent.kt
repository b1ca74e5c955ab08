/*
 * A ScreenAction wrapping DeeplinkData; equal data makes equal events.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(val deeplinkData: DeeplinkData) : ScreenAction()
