/*
 * Declares a class that only keeps a reference to an OperationsPresenter.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations

class ActionsReducer(private val presenter: OperationsPresenter)
