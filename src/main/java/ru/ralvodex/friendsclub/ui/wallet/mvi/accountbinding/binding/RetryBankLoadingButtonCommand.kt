/*
 * Command that hands the action's bank link type to the bank binding model and yields no follow-up
 * action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

internal class RetryBankLoadingButtonCommand(
    private val presenter: AccountBindingPresenter,
    private val action: ScreenAction.RetryBankLoadingButton
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.bankBindingModel.setBankType(action.bankLinkType)
        return null
    }
}
