/*
 * Screen action carrying one enabled flag; two instances are equal when their flags match.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class AutoLoginState(val isEnabled: Boolean) : ScreenAction()
