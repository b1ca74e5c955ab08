/*
 * ScreenAction carrying the current authorization flag for the screen.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

internal data class UpdateIsLoggedIn(val isAuthorized: Boolean) : ScreenAction()
