/*
 * Builds an Epoxy product grid for favorites from a list of GoProductItemUi plus a paging state,
 * and turns taps on those rows into Observable streams. Every listener built in buildModels pushes
 * an (event code, payload) pair into one shared PublishRelay. Each public stream method asks for
 * its events back by the same code, with a time window. After the product rows, buildModels may
 * append one footer row chosen by the page status: a spacer, a progress row, or an error row whose
 * retry tap goes through the same relay.
 */
package go.favorites.list.controller

import android.view.View
import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.views.pagination.ErrorModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.pagination.ProgressModelView_
import ru.ralvodex.friendsclub.ui.core.views.pagination.SpaceModelView_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.KeyedProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoProductItemModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi

class GoFavoritesEpoxyController : Typed2EpoxyController<List<GoProductItemUi>, PagedListState>() {
    /**
     * Carries every click from the built rows as a code from the companion object paired with its
     * payload. PublishRelay keeps no value, so only subscribers present at the moment of a tap
     * receive it.
     */
    private val eventRelay: PublishRelay<Pair<Int, Any>> = PublishRelay.create()

    override fun buildModels(
        data: List<GoProductItemUi>?,
        pagedListState: PagedListState?
    ) {
        // Null data adds no product rows, though a footer can still follow. Each row's id is the
        // product id as text, so Epoxy can match a row across rebuilds. Both buttonPrice and price
        // take item.price.
        data?.forEach { item ->
            GoProductItemModelViewModel_()
                .id(item.product.id.toString())
                .name(item.name)
                .tag(item.tag)
                .image(item.imageUrl)
                .quantity(item.quantity)
                .price(item.price)
                .buttonPrice(item.price)
                .quantityWidgetVisible(item.isQuantityWidgetVisible)
                .isDiscount(item.hasDiscount)
                .isFavorite(item.product.isFavorite)
                .favoriteClickListener(KeyedClickListener(item) { view -> onFavoriteClick(item, view) })
                .apply {
                    // `and` evaluates both sides, and the discount branch is taken only when
                    // hasDiscount and isEmpty are both true. For example, hasDiscount true with
                    // isEmpty false falls through to regularPrice(item.price).
                    if (item.hasDiscount and item.isEmpty) {
                        discountPrice(item.priceWithoutDiscount)
                    } else {
                        regularPrice(item.price)
                    }
                }
                .incrementEnabled(item.isIncrementEnabled)
                .unit(item.unit)
                .keyedListener(KeyedProductItemListener(item.product, object : ProductItemListener {
                    // Each listener captures its own item, so the pair sent carries item.product
                    // of the tapped row. The stream methods later cast that payload to
                    // ProductItem.
                    override fun onItemClick() {
                        eventRelay.accept(EVENT_PRODUCT_CLICKED to item.product)
                    }

                    override fun onIncrementClick() {
                        eventRelay.accept(EVENT_PRODUCT_TO_CART_INC to item.product)
                    }

                    override fun onDecrementClick() {
                        eventRelay.accept(EVENT_PRODUCT_TO_CART_DEC to item.product)
                    }
                }))
                .spanSizeOverride(::spanSizeForProduct)
                .also(this::add)
        }
        // The footer follows the last product and appears only when both pagedListState and its
        // pageStatus are non-null.
        pagedListState?.pageStatus?.let(::addNextPageStatus)
    }

    /**
     * It is public, but here it is reached only from the favorite listener. The view argument is
     * ignored, and favoriteClicked reads the pair with a window of 1000.
     */
    fun onFavoriteClick(item: GoProductItemUi, @Suppress("UNUSED_PARAMETER") view: View) {
        eventRelay.accept(EVENT_PRODUCT_FAVORITE_CLICKED to item.product)
    }

    /**
     * Fixed ids allow at most one footer of each kind, and each of the three listed statuses adds
     * exactly one row.
     */
    private fun addNextPageStatus(pageStatus: PageStatus) {
        when (pageStatus) {
            PageStatus.LOADED -> {
                SpaceModelView_()
                    .id("status loaded")
                    .spanSizeOverride(::spanSizeForSpace)
                    .also(this::add)
            }
            PageStatus.PROGRESS -> {
                ProgressModelView_()
                    .id("status progress")
                    .spanSizeOverride(::spanSizeForProgress)
                    .also(this::add)
            }
            PageStatus.ERROR -> {
                ErrorModelViewModel_()
                    .id("status error")
                    .retryClickListener(::onRetryClick)
                    .spanSizeOverride(::spanSizeForError)
                    .also(this::add)
            }
        }
    }

    /**
     * Product rows span one column and footer rows span two, so in a two-column grid the footer
     * fills a whole row. None of these span helpers look at their arguments.
     */
    private fun spanSizeForProgress(
        @Suppress("UNUSED_PARAMETER") position: Int,
        @Suppress("UNUSED_PARAMETER") spanCount: Int,
        @Suppress("UNUSED_PARAMETER") itemCount: Int
    ): Int = 2

    private fun spanSizeForProduct(
        @Suppress("UNUSED_PARAMETER") position: Int,
        @Suppress("UNUSED_PARAMETER") spanCount: Int,
        @Suppress("UNUSED_PARAMETER") itemCount: Int
    ): Int = 1

    private fun spanSizeForSpace(
        @Suppress("UNUSED_PARAMETER") position: Int,
        @Suppress("UNUSED_PARAMETER") spanCount: Int,
        @Suppress("UNUSED_PARAMETER") itemCount: Int
    ): Int = 2

    private fun spanSizeForError(
        @Suppress("UNUSED_PARAMETER") position: Int,
        @Suppress("UNUSED_PARAMETER") spanCount: Int,
        @Suppress("UNUSED_PARAMETER") itemCount: Int
    ): Int = 2

    fun onRetryClick() {
        eventRelay.accept(EVENT_RETRY_LAST_PAGE to Unit)
    }

    fun lastPageRetryClicked(): Observable<Unit> {
        // Passes the relay to filterMapDebounce with the retry code and a 325 window, then maps
        // whatever comes out to Unit.
        return eventRelay.filterMapDebounce(EVENT_RETRY_LAST_PAGE, 325).map { }
    }

    fun itemProductClicked(): Observable<ProductItem> {
        // cast makes the stream fail with ClassCastException if a payload under this code is not a
        // ProductItem.
        return eventRelay.filterMapDebounce(EVENT_PRODUCT_CLICKED, 325).cast(ProductItem::class.java)
    }

    fun productIncremented(): Observable<ProductItem> {
        // Increment and decrement use a 200 window, which is shorter than the 1000 used for
        // favorites.
        return eventRelay.filterMapThrottle(EVENT_PRODUCT_TO_CART_INC, 200).cast(ProductItem::class.java)
    }

    fun productDecremented(): Observable<ProductItem> {
        return eventRelay.filterMapThrottle(EVENT_PRODUCT_TO_CART_DEC, 200).cast(ProductItem::class.java)
    }

    fun favoriteClicked(): Observable<ProductItem> {
        return eventRelay.filterMapThrottle(EVENT_PRODUCT_FAVORITE_CLICKED, 1000).cast(ProductItem::class.java)
    }

    companion object {
        /**
         * Codes are matched by value between accept and the stream methods, so each must differ
         * from the others within this relay.
         */
        private const val EVENT_RETRY_LAST_PAGE = 1002
        private const val EVENT_PRODUCT_CLICKED = 1003
        private const val EVENT_PRODUCT_TO_CART_INC = 1004
        private const val EVENT_PRODUCT_TO_CART_DEC = 1005
        private const val EVENT_PRODUCT_FAVORITE_CLICKED = 1006
    }
}
