/*
 * Closed set of actions for the unauthorized tabs screen.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs

sealed class ScreenAction
