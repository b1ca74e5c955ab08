/*
 * Turns the list of purchase items into Epoxy row models and exposes taps on those rows as two
 * streams: item clicks carrying the tapped purchase, and refresh requests. Each row's callbacks
 * push tagged pairs into one shared relay. Each public stream reads from that relay by tag, so
 * callers subscribe to itemClicks or refreshIntents rather than to the rows.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlin.Pair
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.AnniversaryPurchase
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.items.PurchaseItemModel_
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.items.PurchaseListItem
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

class AnniversaryListEpoxyController : TypedEpoxyController<List<PurchaseListItem>>() {
    // Events are tagged by type: 0 - item click, 1 - refresh
    private val eventsRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * The when has only an else branch, so every entry, whatever its subtype, becomes the same
     * purchase row.
     */
    override fun buildModels(data: List<PurchaseListItem>) {
        data.forEachIndexed { i, purchaseListItem ->
            val item = when (purchaseListItem) {
                else ->
                    PurchaseItemModel_()
                        .id("item_$i")
                        .model(purchaseListItem)
                        .onItemClick {
                            eventsRelay.accept(0 to purchaseListItem.purchase)
                        }
                        .onRefreshClick {
                            eventsRelay.accept(1 to Unit)
                        }
            }
            add(item)
        }
    }
    /**
     * Observable of the purchases for events tagged 0; a new list replaces the models but not this
     * relay.
     */
    fun itemClicks(): Observable<AnniversaryPurchase> = eventsRelay.filterMapByIndex(0)
    fun refreshIntents(): Observable<Unit> = eventsRelay.filterMapByIndex(1)
}
