/*
 * Carries the latest password text; as a data class, two instances with equal text compare equal.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

internal data class UpdatePassword(val password: String) : ScreenAction()
