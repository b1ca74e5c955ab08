package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

/**
 * A singleton action with no data, for a click on the popup's action.
 */
object PopupActionClick : ScreenAction()
