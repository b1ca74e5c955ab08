/*
 * An action carrying the keyboard status as a raw Int code.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

data class UpdateKeyboardStatus(val status: Int) : ScreenAction()
