/*
 * Payload-free ScreenAction singleton, compared by identity like the others.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object RepeatError : ScreenAction()
