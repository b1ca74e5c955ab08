/*
 * A stateless singleton screen action that requests a paging retry.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

object PagingRetry : ScreenAction()
