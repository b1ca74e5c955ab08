/*
 * Data-free singleton action, so every digit removal shares one instance.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

object RemoveDigit: ScreenAction()
