package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra

/**
 * Keeps a PelreTraPresenter reference but defines no behaviour of its own.
 */
class ActionsReducer(private val presenter: PelreTraPresenter) {
}
