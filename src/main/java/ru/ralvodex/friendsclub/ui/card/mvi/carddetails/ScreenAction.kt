/*
 * Sealed base that all of this package's screen actions extend.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

sealed class ScreenAction
