package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

class GetBankLinkageStatusCommand(private val presenter: AccountBindingPresenter,
    private val statusAction: ScreenAction.GetBankLinkageStatus) :
    () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        // Removes the bank with this link id from the binding model.
        presenter.bankBindingModel.removeBank(statusAction.bankLinkId)
        return null
    }
}
