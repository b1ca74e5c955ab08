/*
 * Screen action carrying one Boolean, compared by value.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

data class PickTimeClicked(val isStartTime: Boolean) : ScreenAction()
