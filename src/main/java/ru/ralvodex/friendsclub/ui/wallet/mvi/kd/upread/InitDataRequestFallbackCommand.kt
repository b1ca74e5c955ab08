package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

class InitDataRequestFallbackCommand(
    private val presenter: UpReadPresenter
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        // Fallback: loads the wallet account afresh (not cached, no referrer check), whose forms
        // then lead to GetFormFields.
        presenter.walletModel.setCashbackVisibility(false, false)
        return null
    }
}
