/*
 * Selecting a bank stores the chosen bank id and link type as the binding on the presenter's bank
 * model, then returns null.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

class BankSelectedCommand(
    val presenter: QrCodePresenter,
    val bankSelected: BankSelected
    ) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.bankBindingModel.setBankBinding(bankId = bankSelected.bankId,
            bankLinkType = bankSelected.bankLinkType
        )
        return null
    }
}
