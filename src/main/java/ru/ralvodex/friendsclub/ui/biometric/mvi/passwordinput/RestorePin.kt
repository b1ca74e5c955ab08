/*
 * ScreenAction case with no fields, declared as a single object.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object RestorePin : ScreenAction()
