/*
 * Saves a cleared binding bank (-1, empty name, no link, no expiry), then fetches it back.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

class ClearBindingStateCommand(private val presenter: AccountBindingPresenter) : () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.bankBindingModel.saveBindingBank(-1, "", false, null, null)
        presenter.bankBindingModel.fetchBindingBank()
        return null
    }
}
