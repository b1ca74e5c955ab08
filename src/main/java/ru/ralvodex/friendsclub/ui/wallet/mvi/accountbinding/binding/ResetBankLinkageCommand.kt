/*
 * Clears the saved binding bank, resets the timer counter to -1 and emits (-1, 0) on the action
 * subject.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

class ResetBankLinkageCommand(private val presenter: AccountBindingPresenter) :
    () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.bankBindingModel.saveBindingBank(-1, "", false, null, null)
        presenter.timerCounter.set(-1)
        presenter.actionSubject.onNext(-1 to 0L)
        return null
    }
}
