/*
 * A single screen action object that carries no payload of its own.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object BackPressed : ScreenAction()
