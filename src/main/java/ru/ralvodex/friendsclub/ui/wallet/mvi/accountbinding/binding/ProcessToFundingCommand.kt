/*
 * Command that asks the bank binding model to fetch funding and yields no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

internal class ProcessToFundingCommand(
    private val presenter: AccountBindingPresenter
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        presenter.bankBindingModel.fetchFunding()
        return null
    }
}
