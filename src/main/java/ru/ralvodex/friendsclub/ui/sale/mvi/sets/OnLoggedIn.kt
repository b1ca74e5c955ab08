/*
 * A ScreenAction carrying a login flag; two instances are equal when their flags match.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

data class OnLoggedIn(val loggedIn: Boolean) : ScreenAction()
