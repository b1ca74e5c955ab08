/*
 * Screen action carrying the index of the tab to open.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.tabs

data class OpenTab(
    val tabIndex: Int
) : ScreenAction()
