/*
 * Action carrying exactly one typed character as its Char value.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

data class Numeric(val value: Char) : ScreenAction()
