/*
 * Holds the presenter so reduce can use it as a receiver.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess

class ActionsReducer(val presenter: AccountBindingSuccessPresenter)
