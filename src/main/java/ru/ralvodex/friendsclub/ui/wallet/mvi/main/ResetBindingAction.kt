package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class ResetBindingAction(private val presenter: WalletPresenter)
  : () -> ScreenAction? {
  /**
   * Clears the stored binding bank, then reads it back. It always returns null.
   */
  override fun invoke(): ScreenAction? {
    val model = presenter.bankBindingModel
    model.saveBindingBank(-1, "", false, null, null)
    model.fetchBindingBank()
    return null
  }
}
