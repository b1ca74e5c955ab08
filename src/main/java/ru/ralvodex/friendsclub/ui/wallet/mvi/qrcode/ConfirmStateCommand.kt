package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class ConfirmStateCommand(
    val presenter: QrCodePresenter
) : () -> ScreenAction? {
    /**
     * Opens the card barcode (with params.fromKdTabs) first, then hides cashback with both flags
     * false.
     */
    override fun invoke(): ScreenAction? {
        val qrPresenter = presenter
        (qrPresenter.router as ConductorAppRouter).replace(SparRoute.CardBarcode(qrPresenter.params.fromKdTabs)).invoke()
        qrPresenter.walletModel.setCashbackVisibility(false, false)
        return null
    }
}
