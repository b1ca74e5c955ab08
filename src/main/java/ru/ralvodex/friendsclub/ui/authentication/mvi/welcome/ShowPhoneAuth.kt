/*
 * Data-free singleton action, so every reference is the same instance.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

object ShowPhoneAuth : ScreenAction()
