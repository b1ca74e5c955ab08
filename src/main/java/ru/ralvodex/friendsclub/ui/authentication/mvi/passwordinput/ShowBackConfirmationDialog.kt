/*
 * A data-free action, shared as a single object instance everywhere it is emitted.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

internal object ShowBackConfirmationDialog : ScreenAction()
