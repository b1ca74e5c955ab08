/*
 * Holds the WalletPresenter it is constructed with as a public read-only property.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class ActionsReducer(val presenter: WalletPresenter)
