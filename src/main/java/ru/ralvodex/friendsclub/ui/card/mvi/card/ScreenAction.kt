/*
 * Root of the card screen actions; because it is sealed, every subclass must sit in this package
 * and module, so a when over it can be exhaustive without an else branch.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

sealed class ScreenAction
