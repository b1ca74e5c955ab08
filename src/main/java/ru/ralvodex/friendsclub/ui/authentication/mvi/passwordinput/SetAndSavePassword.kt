/*
 * Carries a password; the shown mapper builds it only from non-blank extraData.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

internal data class SetAndSavePassword(val premadePassword: String) : ScreenAction()
