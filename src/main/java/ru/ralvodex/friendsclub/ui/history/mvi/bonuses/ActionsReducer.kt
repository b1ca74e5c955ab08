/*
 * Holds the bonuses history presenter and has no behaviour of its own.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

internal class ActionsReducer(
    @JvmField val presenter: BonusesHistoryPresenter
) {

}
