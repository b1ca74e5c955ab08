package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

/**
 * A singleton action with no data, for a click that closes the popup.
 */
object PopupCloseClick : ScreenAction()
