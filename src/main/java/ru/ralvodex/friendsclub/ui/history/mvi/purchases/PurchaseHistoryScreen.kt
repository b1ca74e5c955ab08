/*
 * Defines the contract between the controller and the presenter: the state the screen renders, and
 * the streams of user intents the presenter subscribes to.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.items.PurchaseListItem

interface PurchaseHistoryScreen {

    data class ViewState(
        val filter: Filter,
        val purchaseHistoryList: List<PurchaseListItem>?,
        val lceState: LceStateGeneric<*, *>,
        val isProfileFilled: Boolean
    )

    interface View : MviView<ViewState> {
        val gotoDetailsIntent: Observable<Unit>
        val gotoProfileIntent: Observable<Unit>
        /**
         * Each value pairs a purchase id with whether the user opened it through the evaluation
         * control.
         */
        val showPurchaseDetailsIntent: Observable<Pair<String, Boolean>>
        val refreshPurchaseHistoryListIntent: Observable<Unit>
    }
}
