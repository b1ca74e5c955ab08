/*
 * Sealed root of the welcome screen actions, extended by ShowOnboardins, ShowPhoneAuth and
 * ShowVkAuth.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

sealed class ScreenAction
