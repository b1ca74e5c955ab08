package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

class RetryLinkBankCommand(
    val presenter: QrCodePresenter,
    val retryLinkBank: RetryLinkBank
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // Retries with the same bank id and link type, passing no funding sum.
        presenter.bankBindingModel.attachBank(bankId = this@RetryLinkBankCommand.retryLinkBank.bank.id,
            bankLinkType = retryLinkBank.bank.linkType,
            fundingSum = null
        )
        return null
    }
}
