package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

/**
 * Gets the presenter it works on, as the command classes do.
 */
internal class ActionsReducer(private val presenter: AccountBindingPresenter)
