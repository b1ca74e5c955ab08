/*
 * Sealed base for profile input actions, so `when` over them can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

sealed class ScreenAction
