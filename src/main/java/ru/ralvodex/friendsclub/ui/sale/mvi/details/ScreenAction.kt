/*
 * Sealed base for the actions that update the sale details screen.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

sealed class ScreenAction
