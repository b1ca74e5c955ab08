/*
 * Stores the given BindingBank's id, name, link id and expiration time, marking it linked exactly
 * when linkId is non-null. It then fetches the stored binding bank back.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank

class BindingBankCommand(private val presenter: AccountBindingPresenter,
    private val bindingBank: BindingBank) : () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.bankBindingModel.saveBindingBank(bindingBank.id, bindingBank.name,
            bindingBank.linkId != null, bindingBank.linkId, bindingBank.expirationTime)
        presenter.bankBindingModel.fetchBindingBank()
        return null
    }
}
