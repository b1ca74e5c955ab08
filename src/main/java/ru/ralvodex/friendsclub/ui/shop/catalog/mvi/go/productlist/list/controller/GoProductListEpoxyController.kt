/*
 * Builds the rows of a product grid with Epoxy from two inputs: a GoProductListUiState for the
 * content and a PagedListState for the pagination footer. buildModels adds the header, category
 * carousel and product cards only when there are products, then adds one footer row for the page
 * status. Every click handler pushes an (event id, payload) pair into the shared eventRelay. Each
 * public stream method builds its own Observable on that relay for one event id and rate-limits
 * it. Product cards take one span and every other row takes two.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.controller

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.views.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.pagination.ErrorModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.pagination.ProgressModelView_
import ru.ralvodex.friendsclub.ui.core.views.pagination.SpaceModelView_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.KeyedProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoProductItemModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities.GoProductListUiState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.models.GoCategoryTagCarouselModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.header.HeaderModelViewModel_

class GoProductListEpoxyController : Typed2EpoxyController<GoProductListUiState, PagedListState>() {

    // Carries (event id, payload) pairs that the public streams below filter by id
    val eventRelay: PublishRelay<Pair<Int, Any>> = PublishRelay.create()

    /**
     * Returns early on an empty list, so no spacers appear without a carousel. Otherwise the
     * carousel is framed by two blank rows of different heights, and each has its own fixed id so
     * Epoxy can tell them apart.
     */
    private fun addCategory(categoryList: List<SimpleCategory>) {
        if (categoryList.isEmpty()) return
        BlankSpaceModelViewModel_()
            .id("header_space")
            .heightResId(R.dimen.go_selected_spacing_2)
            .addTo(this)

        val category = GoCategoryTagCarouselModel_()
            .id("category list")
            .categories(categoryList)
            .categoryClickListener { category ->
                eventRelay.accept(EVENT_CATEGORY_SELECTED to category)
            }
            .spanSizeOverride { _, _, _ -> CATEGORY_SPAN_SIZE }
        category.addTo(this)

        BlankSpaceModelViewModel_()
            .id("header_space_1")
            .heightResId(R.dimen.go_selected_spacing_3)
            .addTo(this)
    }

    /**
     * A null header adds no row; a present one spans HEADER_SPAN_SIZE (2) columns.
     */
    private fun addHeader(header: String?) {
        if (header == null) return
        HeaderModelViewModel_()
            .id("Header extended")
            .name(header)
            .titleTextAppearance(R.style.go_header_text_appearance_extended)
            .spanSizeOverride { _, _, _ -> HEADER_SPAN_SIZE }
            .addTo(this)
    }

    /**
     * Each card's id is its product id as a string, so product ids must be unique within one build
     * for Epoxy to match rows between builds. The card callbacks send the domain product, not the
     * ui wrapper, into eventRelay.
     */
    private fun addProducts(productList: List<GoProductItemUi>) {
        for (productUi in productList) {
            val product = productUi.product
            val isDisable = productUi.isEmpty
            val hasDiscount = productUi.hasDiscount
            val price = productUi.price
            GoProductItemModelViewModel_()
                .id(product.id.toString())
                .name(productUi.name)
                .image(productUi.imageUrl)
                .tag(productUi.tag)
                .price(price)
                .unit(productUi.unit)
                .quantity(productUi.quantity)
                .isDiscount(hasDiscount)
                .isFavorite(product.isFavorite)
                .setQuantityWidgetVisible(productUi.isQuantityWidgetVisible)
                .favoriteClickListener(
                    KeyedClickListener(productUi) {
                        eventRelay.accept(EVENT_PRODUCT_FAVORITE_CLICKED to productUi.product)
                    }
                )
                .also {
                    if (hasDiscount && isDisable) {
                        it.setDiscountPrice(productUi.priceWithoutDiscount)
                    } else it.setRegularPrice(price)
                }
                .buttonPrice(productUi.price)
                .incrementEnabled(productUi.isIncrementEnabled)
                .keyedListener(KeyedProductItemListener(product, object : ProductItemListener {
                    override fun onItemClick() {
                        eventRelay.accept(EVENT_PRODUCT_CLICKED to product)
                    }

                    override fun onIncrementClick() {
                        eventRelay.accept(EVENT_PRODUCT_TO_CART_INC to product)
                    }

                    override fun onDecrementClick() {
                        eventRelay.accept(EVENT_PRODUCT_TO_CART_DEC to product)
                    }
                }))
                .spanSizeOverride { _, _, _ -> PRODUCT_SPAN_SIZE }
                .addTo(this)
        }
    }

    /**
     * Adds exactly one footer row per build, and each status has its own model and fixed id. Only
     * the ERROR row has a listener: its retry click emits EVENT_RETRY_LAST_PAGE with Unit as the
     * payload.
     */
    private fun addNextPageStatus(pageStatus: PageStatus) = when (pageStatus) {
        PageStatus.LOADED -> {
            SpaceModelView_()
                .id("status loaded")
                .spanSizeOverride { _, _, _ -> LOADED_STATUS_SPAN_SIZE }
                .addTo(this)
        }
        PageStatus.PROGRESS -> {
            ProgressModelView_()
                .id("status progress")
                .spanSizeOverride { _, _, _ -> PROGRESS_STATUS_SPAN_SIZE }
                .addTo(this)
        }
        PageStatus.ERROR -> {
            ErrorModelViewModel_()
                .id("status error")
                .setRetryClickListener2 { eventRelay.accept(EVENT_RETRY_LAST_PAGE to Unit) }
                .spanSizeOverride { _, _, _ -> ERROR_STATUS_SPAN_SIZE }
                .addTo(this)
        }
    }

    /**
     * Each call creates a new Observable on the shared relay. The cast to SimpleCategory matches
     * what the carousel's click listener sends for this id.
     */
    fun itemSelected(): Observable<SimpleCategory> =
        eventRelay.filterMapDebounce(EVENT_CATEGORY_SELECTED, 325L).cast(SimpleCategory::class.java)

    /**
     * The Unit payload is replaced by map { }, which yields Unit.
     */
    fun lastPageRetryClicked(): Observable<Unit> =
        eventRelay.filterMapDebounce(EVENT_RETRY_LAST_PAGE, 325L).map { }

    fun itemProductClicked(): Observable<ProductItem> =
        eventRelay.filterMapDebounce(EVENT_PRODUCT_CLICKED, 325L).cast(ProductItem::class.java)

    /**
     * Increment and decrement use filterMapThrottle with 200, a shorter window than the 325 used
     * by the click streams.
     */
    fun productIncremented(): Observable<ProductItem> =
        eventRelay.filterMapThrottle(EVENT_PRODUCT_TO_CART_INC, 200L).cast(ProductItem::class.java)

    fun productDecremented(): Observable<ProductItem> =
        eventRelay.filterMapThrottle(EVENT_PRODUCT_TO_CART_DEC, 200L).cast(ProductItem::class.java)

    /**
     * Favorite clicks get the largest window, 1000.
     */
    fun favoriteClicked(): Observable<ProductItem> =
        eventRelay.filterMapThrottle(EVENT_PRODUCT_FAVORITE_CLICKED, 1000L).cast(ProductItem::class.java)

    /**
     * Either argument may be null. When productList is empty, the header and categories are left
     * out too, so only the footer can appear, and only if pagedListState is set. The call order
     * fixes the row order: header, spacer, carousel, spacer, products, footer.
     */
    override fun buildModels(
        data: GoProductListUiState?,
        pagedListState: PagedListState?
    ) {
        data?.let {
            if (data.productList.isNotEmpty()) {
                addHeader(data.header)
                addCategory(data.categoryList)
                addProducts(it.productList)
            }
        }
        pagedListState?.let {
            addNextPageStatus(it.pageStatus)
        }
    }

    companion object {

        /**
         * These ids are the only key the streams filter on, so they must stay distinct.
         * EVENT_PRODUCT_CLICKED is public so code outside this class can refer to it.
         */
        private const val EVENT_CATEGORY_SELECTED = 1001
        private const val EVENT_RETRY_LAST_PAGE = 1002
        const val EVENT_PRODUCT_CLICKED = 1003
        private const val EVENT_PRODUCT_TO_CART_INC = 1004
        private const val EVENT_PRODUCT_TO_CART_DEC = 1005
        private const val EVENT_PRODUCT_FAVORITE_CLICKED = 1006

        /**
         * Products take 1 span and all full-width rows take 2, so in a two-column grid the cards
         * sit two to a row.
         */
        private const val PRODUCT_SPAN_SIZE = 1
        private const val LOADED_STATUS_SPAN_SIZE = 2
        private const val PROGRESS_STATUS_SPAN_SIZE = 2
        private const val ERROR_STATUS_SPAN_SIZE = 2
        private const val HEADER_SPAN_SIZE = 2
        private const val CATEGORY_SPAN_SIZE = 2

        /**
         * These ignore their arguments and return the constants, giving callers outside the
         * controller the same span values as the overrides. footerSpanSize returns the
         * loaded-status size, which equals the progress and error sizes (2).
         */
        @JvmStatic
        fun headerSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = HEADER_SPAN_SIZE

        @JvmStatic
        fun productSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = PRODUCT_SPAN_SIZE

        @JvmStatic
        fun footerSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = LOADED_STATUS_SPAN_SIZE
    }
}
