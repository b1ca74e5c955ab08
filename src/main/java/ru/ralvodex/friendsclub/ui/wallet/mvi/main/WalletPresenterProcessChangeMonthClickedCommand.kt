/*
 * Opens the deeplink carried by the ChangeMonth widget through the presenter's deeplinks model.
 * The command never produces a follow-up ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi

class WalletPresenterProcessChangeMonthClickedCommand(
    private val presenter: WalletPresenter,
    private val changeMonth: PurchaseAmountProgressUi.Widget.ChangeMonth
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.deeplinksModel.handleDeeplink(changeMonth.deeplink)
        return null
    }
}
