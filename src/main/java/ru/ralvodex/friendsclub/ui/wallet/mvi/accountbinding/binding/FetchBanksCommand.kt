/*
 * Sets the binding model's bank type to the link type carried by a FetchBanksState action, and
 * returns no further action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

class FetchBanksCommand(private val presenter: AccountBindingPresenter,
    private val fetchAction: ScreenAction.FetchBanksState) :
    () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.bankBindingModel.setBankType(fetchAction.bankLinkType)
        return null
    }
}
