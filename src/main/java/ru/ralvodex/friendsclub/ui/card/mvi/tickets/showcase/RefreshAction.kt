/*
 * A stateless singleton screen action that requests a refresh.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

object RefreshAction : ScreenAction()
