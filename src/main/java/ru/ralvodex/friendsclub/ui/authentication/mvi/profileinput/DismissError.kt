/*
 * Singleton ScreenAction with no data, so every use of it is the same instance.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

object DismissError: ScreenAction()
