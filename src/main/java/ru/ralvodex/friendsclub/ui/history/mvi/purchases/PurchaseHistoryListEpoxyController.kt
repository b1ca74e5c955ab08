/*
 * Builds the list rows for the purchase history and reports user actions through one relay. Each
 * event is a pair: its first value is an index and its second is the payload. itemClicks and
 * refreshIntents each filter one index out of that relay.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.ui.core.items.ThinDividerModel_
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.entities.PurchaseUM
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.items.PurchaseItemModel_
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.items.PurchaseListItem
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

class PurchaseHistoryListEpoxyController : TypedEpoxyController<List<PurchaseListItem>>() {

    /**
     * Index 0 carries a pair of the purchase and a rating flag; index 1 carries Unit.
     */
    val eventsRelay: PublishRelay<Pair<Int, Any>> = PublishRelay.create()

    fun itemClicks(): Observable<Pair<PurchaseUM, Boolean>> = eventsRelay.filterMapByIndex(0)

    fun refreshIntents(): Observable<Unit> = eventsRelay.filterMapByIndex(1)

    /**
     * Each item adds a purchase row with its purchase id as the row id, then a divider with an id
     * based on its position. For example, three items give six models with divider ids divider_0
     * to divider_2.
     */
    override fun buildModels(data: List<PurchaseListItem>) {
        data.forEachIndexed { index, item ->
            val purchase = item.purchase
            PurchaseItemModel_()
                .id(purchase.id)
                .model(item)
                .clickListener {
                    // A plain row click sends false. An evaluation click sends true for the same
                    // purchase.
                    eventsRelay.accept(0 to (it.purchase to false))
                }
                .refreshListener {
                    eventsRelay.accept(1 to Unit)
                }
                .evaluationClickListener {
                    eventsRelay.accept(0 to (it.purchase to true))
                }
                .addTo(this)

            ThinDividerModel_()
               .id("divider_$index")
               .addTo(this)
        }
    }
}
