package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

class BankSelectedCommand(
    val presenter: QrCodePresenter,
    val bankSelected: BankSelected
    ) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // Passes the selected bank id and link type on; returns null.
        presenter.bankBindingModel.selectBankLink(bankId = bankSelected.bankId,
            linkingStatus = bankSelected.bankLinkType
        )
        return null
    }
}
