/*
 * Sealed base for history tab screen actions like OpenTab and OpenFilter.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.tabs

sealed class ScreenAction
