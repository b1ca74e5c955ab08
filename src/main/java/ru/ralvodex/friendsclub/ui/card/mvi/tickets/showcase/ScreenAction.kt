/*
 * The sealed root of every screen action; its subclasses must share its package and module, so a
 * when over it can be exhaustive without an else branch.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

sealed class ScreenAction
