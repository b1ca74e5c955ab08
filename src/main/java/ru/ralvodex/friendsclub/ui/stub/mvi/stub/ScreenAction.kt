/*
 * Closed set of actions that the stub screen's reducer must handle exhaustively.
 */
package ru.ralvodex.friendsclub.ui.stub.mvi.stub

sealed class ScreenAction
