package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

/**
 * A stateless singleton action that is private, so only this file can use it.
 */
private object GetProfile : ScreenAction()
