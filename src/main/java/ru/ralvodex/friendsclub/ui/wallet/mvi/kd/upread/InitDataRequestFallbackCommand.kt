package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

class InitDataRequestFallbackCommand(
    private val presenter: UpReadPresenter
) : Command {
    override fun invoke(): ScreenAction? {
        // Fallback: hides cashback by passing false for both visibility flags.
        presenter.walletModel.setCashbackVisibility(false, false)
        return null
    }
}
