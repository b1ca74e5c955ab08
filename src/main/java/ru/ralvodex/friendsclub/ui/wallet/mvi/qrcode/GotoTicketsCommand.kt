/*
 * It pops the presenter's router toward the root, then passes the card/coupons deeplink to the
 * deeplinks model, and returns null.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import app.ui.actions.PopToRootAction
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter

class GotoTicketsCommand(
    val presenter: QrCodePresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        val qrPresenter = presenter
        // The pop runs before the deeplink is handled. The router cast throws if the presenter's
        // router is not a ConductorAppRouter.
        PopToRootAction(qrPresenter.router as ConductorAppRouter, 1).invoke()
        qrPresenter.deeplinksModel.handleDeeplink(link = "card/coupons")
        return null
    }
}
