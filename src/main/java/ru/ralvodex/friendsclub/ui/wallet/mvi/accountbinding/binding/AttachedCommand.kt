package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

class AttachedCommand(private val presenter: AccountBindingPresenter) : () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        // Clears leftover binding state and turns wallet loading off, not silently.
        presenter.bankBindingModel.fetchBindingBank()
        presenter.walletModel.setLoading(isLoading = false, silent = false)
        return null
    }
}
