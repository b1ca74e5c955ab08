/*
 * Screen action that carries a DeeplinkData value and is compared by value, as a data class.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

internal data class DeeplinkEvent(val deeplinkData: DeeplinkData) : ScreenAction()
