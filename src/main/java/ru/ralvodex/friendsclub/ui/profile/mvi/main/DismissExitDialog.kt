/*
 * ScreenAction object with no data; all references point at one instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object DismissExitDialog : ScreenAction()
