/*
 * Sealed base, so when-expressions over these actions can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

sealed class ScreenAction
