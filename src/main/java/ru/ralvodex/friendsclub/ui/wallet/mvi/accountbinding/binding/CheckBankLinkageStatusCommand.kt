/*
 * Clears the saved binding bank, the timer counter and the action subject with the same -1 values
 * that ResetBankLinkageCommand uses. It then routes to the success screen.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.base.ui.mvi.core.routing.openSparRoute

class CheckBankLinkageStatusCommand(private val presenter: AccountBindingPresenter,
    private val statusAction: ScreenAction.CheckBankLinkageStatus) : () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.bankBindingModel.saveBindingBank(-1, "", false, null, null)
        presenter.timerCounter.set(-1)
        presenter.actionSubject.onNext(-1 to 0L)
        val finalStoryId = statusAction.bankLinkageResult.finalStoryId
        // openSparRoute returns something callable, and the trailing () invokes it to navigate.
        presenter.router.openSparRoute(SparRoute.KDBindAccountSuccess(finalStoryId))()
        return null
    }
}
