/*
 * Builds the list from a ChequeInfo: a banner, a header sum row, one row per product and a footer
 * sum row. Row taps go into eventsRelay as (code, payload) pairs, with 8 for the banner and 3 plus
 * the product id for an evaluation button. The two listener methods turn those pairs into
 * Observables selected by code.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.model.ProductRatingDetailsBannerModelViewModel_
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.model.ProductRatingDetailsItemModelViewModel_
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.model.ProductRatingDetailsSumModelViewModel_
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

internal class ProductRatingDetailsEpoxyController : TypedEpoxyController<ProductRatingDetailsScreen.ChequeInfo>() {

    // Events are pairs of an event code and its payload
    val eventsRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * Passes code 8 and 325L to filterMapDebounce, then replaces each payload with Unit.
     */
    fun bannerClickListener(): Observable<Unit> = eventsRelay.filterMapDebounce(8, 325L).map { Unit }

    /**
     * Payloads of code 3 are product ids, as sent by each item's evaluation button.
     */
    fun itemEvaluationButtonClickListener(): Observable<String> = eventsRelay.filterMapByIndex(3)

    /**
     * Null data adds no models, so the list shows nothing.
     */
    override fun buildModels(data: ProductRatingDetailsScreen.ChequeInfo?) {
        if (data != null) {
            val totalPrice = data.totalPrice

            // The fixed ids "banner", "title" and "bottom" sit beside product ids, so a product id
            // must be unique and must not equal any of these.
            add(
                ProductRatingDetailsBannerModelViewModel_()
                    .id("banner")
                    .itemClickListener { _ -> eventsRelay.accept(8 to Unit) }
            )

            // The header and footer both show totalPrice on the right.
            add(
                ProductRatingDetailsSumModelViewModel_()
                    .id("title")
                    .leftText(data.productCountText)
                    .rightText(totalPrice)
                    .updatePaddingTop(R.dimen.app_list_item_padding)
            )

            data.products.forEachIndexed { idx, product ->
                add(
                    ProductRatingDetailsItemModelViewModel_()
                        .id(product.productId)
                        .productPosition("${idx + 1}.")
                        .productName(product.name)
                        .productPrice(product.price)
                        .productCount(product.quantity)
                        .ratingVisibility(product.ratingIsVisible)
                        .evaluationRatingVisibility(product.canBeRatedIsVisible)
                        .textEvaluationRatingButton(product.buttonText)
                        .evaluationButtonClickListener { _ -> eventsRelay.accept(3 to product.productId) }
                        .rating(product.rating)
                )
            }

            add(
                ProductRatingDetailsSumModelViewModel_()
                    .id("bottom")
                    .leftText(data.totalText)
                    .rightText(totalPrice)
            )
        }
    }
}
