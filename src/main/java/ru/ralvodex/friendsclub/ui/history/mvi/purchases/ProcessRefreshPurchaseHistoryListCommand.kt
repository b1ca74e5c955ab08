/*
 * Asks the history model to reload purchase history using the filter held in the captured view
 * state. The command returns null, so the results come back later through the model's purchase
 * history stream, not from this call.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl

class ProcessRefreshPurchaseHistoryListCommand(val presenter: PurchaseHistoryPresenter, val state: PurchaseHistoryScreen.ViewState) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        val filter = state.filter
        return (presenter.historyModel as HistoryModelImpl).scheduleRequest(HistoryModelImpl.Request.GetPurchaseHistory(filter)).let { null }
    }
}
