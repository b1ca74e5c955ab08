/*
 * Sealed base of the actions that reduce handles exhaustively.
 */
package ru.ralvodex.friendsclub.ui.apprate.mvi.apprate

sealed class ScreenAction
