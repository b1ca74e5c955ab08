/*
 * Another dataless ScreenAction object; one shared instance serves every use.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object ReturnFromBiometricEnroll : ScreenAction()
