package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

class RetryLinkBankCommand(
    val presenter: QrCodePresenter,
    val retryLinkBank: RetryLinkBank
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // Retries with the same bank id and link type, passing no linking id.
        presenter.bankBindingModel.linkBank(bankId = this@RetryLinkBankCommand.retryLinkBank.bank.id,
            linkType = retryLinkBank.bank.linkType,
            linkingId = null
        )
        return null
    }
}
