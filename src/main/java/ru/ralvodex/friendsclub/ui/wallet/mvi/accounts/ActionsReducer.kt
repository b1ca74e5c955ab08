/*
 * Holds only the AccountsPresenter given to its constructor, exposed as a public property.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts

class ActionsReducer(val presenter: AccountsPresenter)
