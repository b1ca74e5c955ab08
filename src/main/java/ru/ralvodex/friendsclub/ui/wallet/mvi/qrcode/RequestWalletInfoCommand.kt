/*
 * Updates the user experiments for walletId with the request's loyaltyId, then selects operation
 * status for the qr_screen source.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

class RequestWalletInfoCommand(
    val presenter: QrCodePresenter,
    val walletId: String,
    val request: RequestWalletInfo
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        val qrPresenter = presenter
        qrPresenter.walletSettingsModel.updateUserExperiments(walletId, request.loyaltyId)
        // loadNewData is false here, unlike UpdateWalletCommand, which passes true.
        qrPresenter.walletModel.selectOperationStatus(source = "qr_screen", loadNewData = false)
        return null
    }
}
