/*
 * Action carrying a skip request and whether the toolbar label triggered it.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

data class ProfileInputSkip(
    val toolbarLabelClicked: Boolean
) : ScreenAction()
