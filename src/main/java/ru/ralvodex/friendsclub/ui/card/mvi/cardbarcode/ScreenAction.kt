/*
 * Sealed root of this package's screen actions, so a when over its subtypes can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

sealed class ScreenAction
