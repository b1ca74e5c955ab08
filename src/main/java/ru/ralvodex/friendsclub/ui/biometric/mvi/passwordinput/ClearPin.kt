/*
 * Payload-free ScreenAction singleton; a when over ScreenAction must cover it.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object ClearPin : ScreenAction()
