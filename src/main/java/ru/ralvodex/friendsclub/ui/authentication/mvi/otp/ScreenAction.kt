/*
 * Sealed base of the screen actions, so a when over it can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

sealed class ScreenAction
