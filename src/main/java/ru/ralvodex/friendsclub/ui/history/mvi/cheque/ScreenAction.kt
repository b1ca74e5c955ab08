/*
 * Sealed root of this package's screen actions, so a when over them can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

sealed class ScreenAction
