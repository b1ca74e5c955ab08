/*
 * Selects operation status for the qr_screen source with loadNewData set to true, then returns
 * null.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

class UpdateWalletCommand(
    val presenter: QrCodePresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.walletModel.selectOperationStatus(source = "qr_screen", loadNewData = true)
        return null
    }
}
