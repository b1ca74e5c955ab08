/*
 * Sealed root of the actions, letting reduce's when omit an else branch.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

sealed class ScreenAction
