/*
 * Action carrying the chosen tab index; it replaces the whole state.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

data class OpenTab(val tabIndex: Int) : ScreenAction()
