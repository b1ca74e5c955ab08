/*
 * Sealed base for the screen actions, so its subclasses must sit in this package and module.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

sealed class ScreenAction
