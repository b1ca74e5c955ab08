/*
 * Logs the switch-to-card analytics event, then opens the card barcode route through the
 * presenter's router, carrying params.fromKdTabs. It returns null.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.base.ui.mvi.core.routing.openRoute
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class QrToBarcodeButtonCommand(
    val presenter: QrCodePresenter
    ) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        val qrPresenter = presenter
        qrPresenter.analyticsService.logEventWithoutProperties(event = Event.EVENT_KD_PAY_SWITCH_TO_CARD)
        // openRoute yields a callable, and the trailing invoke() is what performs the navigation.
        qrPresenter.router.openRoute(SparRoute.CardBarcode(qrPresenter.params.fromKdTabs)).invoke()
        return null
    }
}
