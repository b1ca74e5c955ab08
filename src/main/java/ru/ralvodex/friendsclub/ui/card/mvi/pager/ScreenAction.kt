/*
 * Sealed root of the pager actions, which the reducer matches exhaustively.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.pager

sealed class ScreenAction
