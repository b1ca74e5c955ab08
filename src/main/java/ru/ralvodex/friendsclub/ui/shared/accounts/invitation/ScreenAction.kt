/*
 * Sealed so that the presenter's reduce can match every action exhaustively without an else
 * branch.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitation

sealed class ScreenAction
