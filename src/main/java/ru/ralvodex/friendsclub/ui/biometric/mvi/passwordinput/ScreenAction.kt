/*
 * Sealed root of every action here; subclasses must share its package.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

sealed class ScreenAction
