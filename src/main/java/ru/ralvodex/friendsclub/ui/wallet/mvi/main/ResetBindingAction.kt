package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class ResetBindingAction(private val presenter: WalletPresenter)
  : () -> ScreenAction? {
  /**
   * Requests the bank list before clearing binding state. It always returns null.
   */
  override fun invoke(): ScreenAction? {
    val model = presenter.bankBindingModel
    model.loadBindingBanks()
    model.clearBindingState()
    return null
  }
}
