/*
 * The sealed base of every screen action, so `when` branches over them can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

sealed class ScreenAction
