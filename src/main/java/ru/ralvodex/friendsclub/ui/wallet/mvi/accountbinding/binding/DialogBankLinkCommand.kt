/*
 * Attaches the bank carried by the clicked dialog action, passing its id, its link type and null
 * as the third argument.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

class DialogBankLinkCommand(private val presenter: AccountBindingPresenter,
    private val dialogAction: ScreenAction.DialogButtonClicked) : () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.bankBindingModel.attachBank(dialogAction.bank.id, dialogAction.bank.linkType, null)
        return null
    }
}
