/*
 * Renders the search results grid with Epoxy in a fixed order: category rows (with an optional
 * expand button), a spacer, product cells, and then a row for the next page's status. Every user
 * action is pushed into one relay as a pair of an event code and a payload. The public stream
 * methods pick their own code from that relay, pass it through a debounce or throttle helper where
 * one is used, and cast the payload. Product cells take span 1 and every other row takes span 2.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.list.controllers

import android.view.View
import app.dispatch.ClickDispatcher
import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.views.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.pagination.ErrorModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.pagination.ProgressModelView_
import ru.ralvodex.friendsclub.ui.core.views.pagination.SpaceModelView_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.KeyedProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.GoSearchCategoryModelModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoProductItemModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.entities.GoSearchResponseListUiState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.list.models.GoSearchExpandButtonModelViewModel_

class GoSearchEpoxyController : Typed2EpoxyController<GoSearchResponseListUiState, PagedListState>() {

    /**
     * Any code can push into this relay, including emitExpandCategories. A pair's payload type
     * must match the cast that its code's stream applies, or that stream fails with a
     * ClassCastException.
     */
    val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    fun categoryClicked(): Observable<SimpleCategory> = eventRelay
            .filterMapDebounce(EVENT_CATEGORY_SELECTED, 325).cast(SimpleCategory::class.java)

    fun itemProductClicked(): Observable<ProductItem> = eventRelay
            .filterMapDebounce(EVENT_PRODUCT_CLICKED, 325).cast(ProductItem::class.java)

    fun productDecremented(): Observable<ProductItem> = eventRelay
            .filterMapThrottle(EVENT_PRODUCT_TO_CART_DEC, 200).cast(ProductItem::class.java)

    fun productIncremented(): Observable<ProductItem> = eventRelay
            .filterMapThrottle(EVENT_PRODUCT_TO_CART_INC, 200).cast(ProductItem::class.java)

    /**
     * The payload is discarded and each event is turned into Unit.
     */
    fun lastPageRetryClicked(): Observable<Unit> = eventRelay
            .filterMap(EVENT_RETRY_LAST_PAGE).map { }

    fun expandCategoriesButtonClicked(): Observable<Unit> = eventRelay
            .filterMap(EVENT_EXPAND_CATEGORIES).map { }

    /**
     * Each argument may be null, and a null argument skips its whole section. The status row
     * always comes after the products.
     */
    override fun buildModels(searchList: GoSearchResponseListUiState?, nextPages: PagedListState?) {
        if (searchList != null) {
            val products = searchList.productList
            val categories = searchList.categoryList
            addCategories(searchList.visibleCategories, searchList.expandButtonVisible, categories)
            // When there are no categories but there are products, the smaller category margin is
            // used with id "space". Every other case, including both lists being empty, uses the
            // products margin with id "category_products_space".
            if (categories.isEmpty() && products.isNotEmpty()) {
                BlankSpaceModelViewModel_()
                        .id("space")
                        .heightResId(R.dimen.go_category_margin_top)
                        .addTo(this)
            } else {
                BlankSpaceModelViewModel_()
                        .id("category_products_space")
                        .heightResId(R.dimen.go_products_margin_top)
                        .addTo(this)
            }
            addProducts(products)
        }
        if (nextPages != null) {
            addNextPageStatus(nextPages.pageStatus)
        }
    }

    private fun addNextPageStatus(pageStatus: PageStatus) {
        // Using when as an expression, with a no-op let, makes the compiler require a branch for
        // every PageStatus value.
        when (pageStatus) {
            PageStatus.LOADED -> {
                SpaceModelView_()
                        .id("status loaded")
                        .spanSizeOverride { _, _, _ -> 2 }
                        .addTo(this)
            }
            PageStatus.PROGRESS -> {
                ProgressModelView_()
                        .id("status progress")
                        .spanSizeOverride { _, _, _ -> 2 }
                        .addTo(this)
            }
            PageStatus.ERROR -> {
                ErrorModelViewModel_()
                        .id("status error")
                        .retryClickListener { eventRelay.accept(EVENT_RETRY_LAST_PAGE to Unit) }
                        .spanSizeOverride { _, _, _ -> 2 }
                        .addTo(this)
            }
        }.let { /* noop */
        }
    }

    private fun addProducts(products: List<GoProductItemUi>) {
        // The destructuring depends on the order of GoProductItemUi's components, so reordering
        // that class's properties would silently assign values to the wrong fields. Models use the
        // product id as their Epoxy id, so the same product appearing twice would produce
        // duplicate ids.
        products.forEach { (product, name, imageUrl, tag, price, quantity, isIncrementEnabled, isQuantityWidgetVisible, unit, priceWithoutDiscount, hasDiscount, isEmpty) ->
            GoProductItemModelViewModel_()
                    .id(product.id.toString())
                    .name(name)
                    .tag(tag)
                    .image(imageUrl)
                    .quantity(quantity)
                    .price(price)
                    .buttonPrice(price)
                    .quantityWidgetVisible(isQuantityWidgetVisible)
                    .isDiscount(hasDiscount)
                    .let {
                        // The price without discount is shown only when hasDiscount and isEmpty
                        // are both true. For example, hasDiscount = true with isEmpty = false
                        // falls through to regularPrice(price).
                        if (hasDiscount && isEmpty) {
                            it.discountPrice(priceWithoutDiscount)
                        } else {
                            it.regularPrice(price)
                        }
                    }
                    .incrementEnabled(isIncrementEnabled)
                    .unit(unit)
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
                    .spanSizeOverride { _, _, _ -> 1 }
                    .addTo(this)
        }
    }

    /**
     * Reading data[i] requires maxCategories to be no larger than data.size. create ensures this
     * through minOf, so a hand-built state with a larger count would throw
     * IndexOutOfBoundsException.
     */
    private fun addCategories(maxCategories: Int, expandButtonVisible: Boolean, data: List<SimpleCategory>) {
        if (data.isNotEmpty()) {
            for (i in 0 until maxCategories) {
                val category = data[i]
                GoSearchCategoryModelModel_()
                        .id(category.id)
                        .name(category.label)
                        .parent(category.parent)
                        .clickListener(ClickDispatcher(20, this, category))
                        .spanSizeOverride { _, _, _ -> 2 }
                        .addTo(this)
            }

            // The button is added only when data is non-empty, even if expandButtonVisible is
            // true.
            if (expandButtonVisible) {
                GoSearchExpandButtonModelViewModel_()
                        .id("button")
                        .clickListener(app.dispatch3.ClickDispatcher(this, 20))
                        .addTo(this)
            }
        }
    }

    /**
     * The codes must stay distinct, because every stream tells events apart only by this number.
     * The category and retry codes are public, while the rest are private.
     */
    companion object {
        private const val EVENT_PRODUCT_TO_CART_INC = 1004
        private const val EVENT_PRODUCT_TO_CART_DEC = 1005
        const val EVENT_CATEGORY_SELECTED = 1001
        const val EVENT_RETRY_LAST_PAGE = 1002
        private const val EVENT_PRODUCT_CLICKED = 1003
        private const val EVENT_EXPAND_CATEGORIES = 1006

        /**
         * This is a static entry point that takes the controller and pushes
         * EVENT_EXPAND_CATEGORIES with a Unit payload. That is the event
         * expandCategoriesButtonClicked listens for.
         */
        @JvmStatic
        fun emitExpandCategories(controller: GoSearchEpoxyController, view: View) {
            controller.eventRelay.accept(EVENT_EXPAND_CATEGORIES to Unit)
        }

        // Span sizes of the grid rows: products take one column, every other row the full width.
        @JvmStatic
        fun nextPageLoadedSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = 2

        @JvmStatic
        fun nextPageLoadingSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = 2

        @JvmStatic
        fun nextPageErrorSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = 2

        @JvmStatic
        fun categorySpanSize(spanCount: Int, position: Int, itemCount: Int): Int = 2

        @JvmStatic
        fun productSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = 1
    }
}
