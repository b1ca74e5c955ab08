/*
 * Sealed base type, so reduce's when must handle every action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

sealed class ScreenAction {}
