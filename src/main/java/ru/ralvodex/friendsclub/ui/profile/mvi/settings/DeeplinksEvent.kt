/*
 * Screen action wrapping one DeeplinkData value, compared by value.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinksEvent(val deeplinkData: DeeplinkData) : ScreenAction()
