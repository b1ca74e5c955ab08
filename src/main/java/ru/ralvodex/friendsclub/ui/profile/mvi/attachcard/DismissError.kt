/*
 * Data-free singleton ScreenAction for dismissing the error; every use shares one instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

object DismissError : ScreenAction()
