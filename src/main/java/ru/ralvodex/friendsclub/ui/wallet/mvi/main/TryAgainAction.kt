/*
 * Calls setCashbackVisibility(false, true) on the wallet model and returns null, yielding no
 * screen action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class TryAgainAction(private val presenter: WalletPresenter) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    presenter.walletModel.setCashbackVisibility(false, true)

    return null
  }
}
