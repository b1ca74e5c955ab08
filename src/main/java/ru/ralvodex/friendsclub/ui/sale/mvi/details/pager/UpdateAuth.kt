/*
 * Action carrying a new authorization flag for the screen.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

data class UpdateAuth(val isAuthorized: Boolean) : ScreenAction()
