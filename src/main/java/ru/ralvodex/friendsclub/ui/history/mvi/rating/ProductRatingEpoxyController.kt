/*
 * Builds one row model per purchase, keyed by purchase id, and pushes row taps as (3, id) and
 * rating-button taps as (4, id) into the relay it was given. A null list builds no rows.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.ui.core.utils.dateTimeFormatter
import ru.ralvodex.friendsclub.ui.history.mvi.rating.model.ProductRatingItemModelViewModel_

class ProductRatingEpoxyController(
    @JvmField val eventsRelay: PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<List<Purchase>>() {

    override fun buildModels(data: List<Purchase>?) {
        data?.forEachIndexed { _, item ->
            with (item) {

                // A missing date stays null and is not formatted.
                val date = if (item.date != null) {
                    dateTimeFormatter.format(item.date!!)
                } else {
                    null
                }

                add(ProductRatingItemModelViewModel_().apply {

                    id(item.id)
                    title(item.partnerName)
                    date(date)
                    productCount(item.chequeItemCount)
                    // The two flags are opposites, so a row shows either the rating button or the
                    // rating view, never both.
                    evaluationButtonIsVisible(!item.allRated)
                    productRatingViewIsVisible(item.allRated)
                    evaluationButtonClickListener(View.OnClickListener { eventsRelay.accept(Pair(4, item.id)) })
                    itemClickListener(View.OnClickListener { eventsRelay.accept(Pair(3, item.id)) })

                })
            }
        }
    }
}
