/*
 * Submitting the invalid state refilters the wallet by the current card number, then fires the
 * presenter's refresh trigger.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import kotlin.Unit

class InvalidClickedSubmitCommand(
    val presenter: QrCodePresenter,
    val viewState: QrCodeScreen.ViewState
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        val qrPresenter = presenter
        // Filtering happens only when both cardState and its cardNumber are non-null. The refresh
        // below fires either way.
        viewState.cardState?.let { it.cardNumber?.let { cardNumber -> qrPresenter.walletModel.filterByPartner(cardNumber) } }
        qrPresenter.refreshTrigger.onNext(Unit)
        return null
    }
}
