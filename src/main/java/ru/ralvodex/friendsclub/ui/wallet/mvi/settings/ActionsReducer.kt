/*
 * Holds a WalletSettingsPresenter reference and defines no behaviour of its own.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.settings

class ActionsReducer(
    val presenter: WalletSettingsPresenter
)
