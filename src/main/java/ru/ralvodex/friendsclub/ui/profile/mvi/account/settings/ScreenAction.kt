/*
 * Sealed root of the screen actions, extended by the subclasses in this package.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

sealed class ScreenAction
