/*
 * A screen action that carries one DeeplinkData value; data class equality compares that value.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(
    val deeplinkData: DeeplinkData
) : ScreenAction()
