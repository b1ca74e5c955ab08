/*
 * Stores the given bank as the binding bank, then fetches it back; no screen action is returned.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank

class LoadBankAction(
  private val presenter: WalletPresenter,
  private val bank: BindingBank
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    val model = presenter.bankBindingModel
    // The bound flag is true exactly when linkId is non-null.
    model.saveBindingBank(
        bank.id,
        bank.name,
        bank.linkId != null,
        bank.linkId,
        bank.expirationTime)
    presenter.bankBindingModel.fetchBindingBank()
    return null
  }
}
