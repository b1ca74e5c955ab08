/*
 * Holds the presenter so reduce can reach processClose through with(actionsReducer).
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.error

class ActionsReducer(val presenter: PaymentErrorPresenter)
