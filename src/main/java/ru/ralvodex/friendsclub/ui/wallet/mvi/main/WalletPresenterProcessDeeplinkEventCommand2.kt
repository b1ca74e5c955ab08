/*
 * Records a deeplinked operation's id and type in the wallet history model, the same call the
 * operation-click and dialog-retry commands make.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType

class WalletPresenterProcessDeeplinkEventCommand2(
    private val presenter: WalletPresenter,
    private val operationId: Int,
    private val operationType: OperationType
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.walletHistoryModel.setOperationType(operationId, operationType)
        return null
    }
}
