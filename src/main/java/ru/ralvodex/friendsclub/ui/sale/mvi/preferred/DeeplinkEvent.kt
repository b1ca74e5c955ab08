/*
 * An Action wrapping one DeeplinkData; equality and hashCode come from it.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(val deeplink: DeeplinkData) : Action()
