/*
 * Carries the view's latest flag into ViewState.isButtonEnabled on reduce.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

data class UpdateButtonState(val isButtonEnabled: Boolean): ScreenAction()
