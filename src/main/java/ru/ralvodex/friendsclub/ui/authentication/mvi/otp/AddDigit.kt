/*
 * Screen action that carries one typed code character.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

internal data class AddDigit(val digit: Char) : ScreenAction()
