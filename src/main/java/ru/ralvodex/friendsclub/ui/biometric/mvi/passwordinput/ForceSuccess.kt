/*
 * Singleton ScreenAction case with no payload, declared as an object.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object ForceSuccess : ScreenAction()
