package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

/**
 * A stateless singleton action shared by this screen's files.
 */
internal object DismissBackConfirmationDialog : ScreenAction()
