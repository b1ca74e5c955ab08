/*
 * A stateless singleton screen action that requests a retry, a distinct object from PagingRetry.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

object Retry : ScreenAction()
