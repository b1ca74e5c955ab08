/*
 * Stores a WalletActionsPresenter passed at construction and declares no other members.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.useraction

class ActionsReducer(val presenter: WalletActionsPresenter)
