package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class WalletPresenterProcessGetBankLinkageStatusCommand(
    private val presenter: WalletPresenter,
    private val action: ScreenAction.GetBankLinkageStatus
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        // The only effect is asking for the linkage status of this link id.
        presenter.bankBindingModel.linkBank(action.id)
        return null
    }
}
