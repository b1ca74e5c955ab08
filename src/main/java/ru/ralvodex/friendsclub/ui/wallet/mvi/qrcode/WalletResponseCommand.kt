/*
 * On a wallet response, it filters the wallet by partner using the response's full card number,
 * but only before card state has settled.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

class WalletResponseCommand(
    val viewState: QrCodeScreen.ViewState,
    val presenter: QrCodePresenter,
    val response: WalletResponse
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        val qrPresenter = presenter
        // Filtering runs when cardState is null or still Loading. For example, a present card
        // state with a non-Loading screen state skips the call.
        if (viewState.cardState == null || viewState.cardState.screenState is QrCodeScreen.ScreenState.Loading) {
            qrPresenter.walletModel.filterByPartner(fullCardNumber = response.fullCardNumber)
        }
        return null
    }
}
