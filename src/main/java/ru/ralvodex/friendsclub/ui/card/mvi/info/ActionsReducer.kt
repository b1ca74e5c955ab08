/*
 * Reducer shell that only keeps a reference to the card info presenter.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

class ActionsReducer(private val presenter: CardInfoPresenter)
