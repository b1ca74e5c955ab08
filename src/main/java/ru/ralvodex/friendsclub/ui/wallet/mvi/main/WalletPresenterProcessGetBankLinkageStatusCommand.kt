package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class WalletPresenterProcessGetBankLinkageStatusCommand(
    private val presenter: WalletPresenter,
    private val action: ScreenAction.GetBankLinkageStatus
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        // The only effect is removing the bank with this link id; no status is read here.
        presenter.bankBindingModel.removeBank(action.id)
        return null
    }
}
