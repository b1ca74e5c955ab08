/*
 * Sealed root of this screen's actions, letting reduce match exhaustively without else.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.successfullyattached

sealed class ScreenAction
