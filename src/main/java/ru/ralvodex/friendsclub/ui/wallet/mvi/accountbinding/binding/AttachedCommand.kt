package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

class AttachedCommand(private val presenter: AccountBindingPresenter) : () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        // Reads back the bank being bound and reloads the wallet account, not from the cache.
        presenter.bankBindingModel.fetchBindingBank()
        presenter.walletModel.setCashbackVisibility(false, false)
        return null
    }
}
