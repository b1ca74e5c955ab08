/*
 * Wraps a CardDetailsPresenter passed at construction and declares no other members.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

class ActionsReducer(
        private val presenter: CardDetailsPresenter
) {

}
