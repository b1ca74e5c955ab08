/*
 * Screen action that carries the last biometric login time as a plain String, with no parsing or
 * checking here.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class LastBiometricLoginTimeState(val time: String) : ScreenAction()
