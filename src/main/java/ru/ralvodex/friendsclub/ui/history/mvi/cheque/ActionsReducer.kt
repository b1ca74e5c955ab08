/*
 * Declares a reducer whose only state is a purchase cheque presenter.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

internal class ActionsReducer(val presenter: PurchaseChequePresenter)
