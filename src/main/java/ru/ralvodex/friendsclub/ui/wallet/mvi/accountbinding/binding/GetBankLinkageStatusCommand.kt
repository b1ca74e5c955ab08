package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

class GetBankLinkageStatusCommand(private val presenter: AccountBindingPresenter,
    private val statusAction: ScreenAction.GetBankLinkageStatus) :
    () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        // Asks the binding model for the linkage status of this link id.
        presenter.bankBindingModel.linkBank(statusAction.bankLinkId)
        return null
    }
}
