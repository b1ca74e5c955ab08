package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

internal class UrlOpenedResultCommand(private val presenter: AccountBindingPresenter) : () -> ScreenAction? {

    /**
     * Clears the stored binding bank, then sets timerCounter to -1 and emits the pair (-1, 0L).
     */
    override fun invoke(): ScreenAction? {
        presenter.bankBindingModel.saveBindingBank(-1, "", false, null, null)
        presenter.timerCounter.set(-1)
        presenter.actionSubject.onNext(-1 to 0L)
        return null
    }
}
