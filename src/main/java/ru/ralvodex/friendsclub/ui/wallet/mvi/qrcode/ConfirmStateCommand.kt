package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class ConfirmStateCommand(
    val presenter: QrCodePresenter
) : () -> ScreenAction? {
    /**
     * Opens the card barcode for params.loyaltyId first, then hides cashback with both flags
     * false.
     */
    override fun invoke(): ScreenAction? {
        val qrPresenter = presenter
        (qrPresenter.router as ConductorAppRouter).routeTo(SparRoute.CardBarcode(qrPresenter.params.loyaltyId)).invoke()
        qrPresenter.walletModel.setCashbackVisibility(false, false)
        return null
    }
}
