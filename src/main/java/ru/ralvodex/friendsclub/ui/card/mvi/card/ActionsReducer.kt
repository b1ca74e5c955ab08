/*
 * Holds the CardPresenter passed at construction and declares nothing else.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class ActionsReducer(val presenter: CardPresenter)
