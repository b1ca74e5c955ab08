/*
 * Public singleton ScreenAction with no data, reachable from outside this module.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

object ForgotPassword : ScreenAction()
