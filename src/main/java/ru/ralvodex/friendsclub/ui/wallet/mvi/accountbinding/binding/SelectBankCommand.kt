/*
 * Command that attaches the chosen bank to the binding model by its id and link type, returning no
 * follow-up screen action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

internal class SelectBankCommand(
    private val presenter: AccountBindingPresenter,
    private val action: ScreenAction.SelectBank
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        presenter.bankBindingModel.attachBank(
            action.bank.id,
            action.bank.linkType,
            null
        )
        return null
    }
}
