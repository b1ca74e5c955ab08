/*
 * Holds a BonusesTransferPresenter reference and declares no behaviour of its own.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses

class ActionsReducer(
    val presenter: BonusesTransferPresenter
    ) {
}
