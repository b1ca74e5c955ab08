/*
 * Turns paged OperationUi items into Epoxy row models for the wallet operations list and reports
 * row taps as Operation events. PagingEpoxyController asks buildItemModel for a model at each
 * position. Each click listener pushes an (ITEM_CLICK, Operation) pair into the shared
 * eventsRelay, and onOperationClick picks those pairs back out for subscribers.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.list

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import io.reactivex.Observable
import java.util.UUID
import kotlinx.coroutines.ObsoleteCoroutinesApi
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.wallet.entities.OperationUi
import ru.ralvodex.friendsclub.ui.core.epoxy.PagingEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.DateHeaderModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.OperationShimmerModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.TransactionsHistoryModelViewModel_

@ObsoleteCoroutinesApi
class OperationsEpoxyController: PagingEpoxyController<OperationUi>() {
    /**
     * Keeps only relay values tagged ITEM_CLICK. The cast holds for the values pushed by the click
     * listener in buildItemModel, which pairs that key with an Operation.
     */
    fun onOperationClick(): Observable<Operation> = eventsRelay.filterMap(ITEM_CLICK).map { it as Operation }

    /**
     * The when is an expression over a nullable OperationUi, so it must cover every subtype plus
     * null. A new subtype needs its own branch here.
     */
    override fun buildItemModel(currentPosition: Int, item: OperationUi?): EpoxyModel<*> {
        return when (item) {
            is OperationUi.Operation -> {
                TransactionsHistoryModelViewModel_()
                    .id(item.id)
                    .bankIcon(item.imageUrl)
                    .additionalImageUrl(item.additionalImageId)
                    .multipleIsVisible(item.childOperations.isNotEmpty() || item.parentOperations.isNotEmpty())
                    .sign(item.moneyFlowDirection)
                    .amount(item.amount)
                    .currency(item.currency.symbol)
                    .bankName(item.merchant)
                    .transactionDatetime(item.timestamp)
                    .paddingList(intArrayOf(0, 0, 0, 0))
                    .description(item.name)
                    .clickListener(View.OnClickListener {
                        // the list item is mapped back to the domain entity for subscribers
                        val operation = Operation(
                            item.id,
                            item.timestamp,
                            item.type,
                            item.status,
                            item.name,
                            item.imageUrl,
                            item.merchant,
                            item.from,
                            item.to,
                            item.amount,
                            item.currency,
                            item.childOperations,
                            item.parentOperations,
                            item.bill,
                            item.externalLink,
                            item.moneyFlowDirection,
                            item.additionalImageId,
                            item.cancelDescription,
                        )
                        // Emits on every tap. ITEM_CLICK is the key onOperationClick filters on,
                        // and the Operation is built fresh on each tap from the captured item.
                        eventsRelay.accept(ITEM_CLICK to operation)
                    })
            }

            is OperationUi.OperationHeader -> {
                DateHeaderModelViewModel_().apply {
                    // The id comes from the timestamp alone, so a timestamp of 1000 gives
                    // Headed_1000, and two headers with equal timestamps get equal ids.
                    id("Headed_${item.timestamp}")
                    date(item.timestamp)
                }
            }

            // A null item, a row not loaded yet, becomes a shimmer row with a random id, so it shows
            // no date and its id never collides with another model's.
            null -> {
                // Because the id is random on every build, no shimmer row keeps its id across
                // rebuilds, so diffing never matches it to an earlier shimmer model.
                OperationShimmerModelViewModel_()
                    .id(UUID.randomUUID().toString())
            }
        }
    }

    private companion object {
        /**
         * Key that tags click events inside eventsRelay.
         */
        const val ITEM_CLICK = 1
    }
}
