/*
 * Requests purchase history for the filter carried by an UpdateFilter action and returns no
 * follow-up action. The reloaded list arrives later through the history model's state stream.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl

class ProcessUpdateFilterCommand(val presenter: PurchaseHistoryPresenter, val filter: UpdateFilter) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        val filter = filter.filter
        return (presenter.historyModel as HistoryModelImpl).scheduleRequest(HistoryModelImpl.Request.GetPurchaseHistory(filter)).let { null }
    }
}
