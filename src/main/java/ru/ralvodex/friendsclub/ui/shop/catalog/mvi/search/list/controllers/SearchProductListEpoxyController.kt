/*
 * Turns a search result state and a paging state into Epoxy models, and sends user actions back as
 * typed streams. Callers push both states through setData of Typed2EpoxyController, which runs
 * buildModels. Listeners on the built models push (event code, payload) pairs into eventRelay, and
 * the public stream methods pick those pairs out by code and cast the payload. Rows are added in a
 * fixed order: category tags, an optional divider, product cells, then a page status row.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.controllers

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
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.views.pagination.ErrorModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.pagination.ProgressModelView_
import ru.ralvodex.friendsclub.ui.core.views.pagination.SpaceModelView_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.KeyedProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShoppingCartProductWrapperUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.category.EpoxyCategoryTagListBuilder
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.models.CategoryAndProductsDividerModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.models.SearchCategoryTagModelViewModel_
import search.entities.SearchResponseListUiState

class SearchProductListEpoxyController :
    Typed2EpoxyController<SearchResponseListUiState, PagedListState>() {

    /**
     * Every listener and every stream method uses this relay; the first element is one of the
     * EVENT_ codes below and the second is the payload, such as a SimpleCategory, a ProductItem or
     * Unit.
     */
    val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * Clicks go through filterMapThrottle with 325, while cart changes go through
     * filterMapDebounce with 200. If a payload has another type, cast ends the stream with a
     * ClassCastException, so the code and payload each listener sends must match.
     */
    fun categoryClicked(): Observable<SimpleCategory> =
        eventRelay.filterMapThrottle(EVENT_CATEGORY_SELECTED, 325L).cast(SimpleCategory::class.java)

    fun itemProductClicked(): Observable<ProductItem> =
        eventRelay.filterMapThrottle(EVENT_PRODUCT_CLICKED, 325L).cast(ProductItem::class.java)

    fun productIncremented(): Observable<ProductItem> =
        eventRelay.filterMapDebounce(EVENT_PRODUCT_TO_CART_INC, 200L).cast(ProductItem::class.java)

    fun productDecremented(): Observable<ProductItem> =
        eventRelay.filterMapDebounce(EVENT_PRODUCT_TO_CART_DEC, 200L).cast(ProductItem::class.java)

    /**
     * The payload is replaced by Unit, because only the click itself matters.
     */
    fun lastPageRetryClicked(): Observable<Unit> =
        eventRelay.filterMap(EVENT_RETRY_LAST_PAGE).map { }

    /**
     * Either argument may be null: a null data skips categories, the divider and products, and a
     * null paging state skips the status row.
     */
    override fun buildModels(data: SearchResponseListUiState?, nextPageStatus: PagedListState?) {
        if (data != null) {
            val products = data.productList
            val categories = data.categoryList
            addCategories(categories)
            // The divider appears only when both sections have content; for example, 3 categories
            // and 0 products give just the tag list.
            if (categories.isNotEmpty() && products.isNotEmpty()) {
                addDivider()
            }
            addProducts(products)
        }
        if (nextPageStatus != null) {
            addNextPageStatus(nextPageStatus.pageStatus)
        }
    }

    fun addCategories(data: List<SimpleCategory>) {
        // An empty list adds no model, so no blank tag row is shown.
        if (data.isNotEmpty()) {
            // All category tags are collected into a single list model
            val builder = EpoxyCategoryTagListBuilder()
            builder.viewModel.id("category list")
            // Full-width rows here use span size 2 and each product uses 1, so two products share
            // a row when the grid has two spans.
            builder.viewModel.spanSizeOverride { _, _, _ -> 2 }
            data.forEach { category: SimpleCategory ->
                builder.add(
                    SearchCategoryTagModelViewModel_()
                        .id(category.id)
                        .name(category.label)
                        .image(category.image)
                        .keyedListener(
                            KeyedClickListener(category) {
                                // The captured category is the payload that categoryClicked later
                                // casts.
                                eventRelay.accept(EVENT_CATEGORY_SELECTED to category)
                            }
                        )
                )
            }
            add(builder.viewModel)
        }
    }

    private fun addNextPageStatus(pageStatus: PageStatus) {
        // Each status has its own fixed id, so Epoxy treats a switch from progress to error as one
        // model removed and another added.
        when (pageStatus) {
            PageStatus.LOADED -> SpaceModelView_()
                .id("status loaded")
                .spanSizeOverride { _, _, _ -> 2 }
                .addTo(this)
            PageStatus.PROGRESS -> ProgressModelView_()
                .id("status progress")
                .spanSizeOverride { _, _, _ -> 2 }
                .addTo(this)
            PageStatus.ERROR -> ErrorModelViewModel_()
                .id("status error")
                .retryClickListener { eventRelay.accept(EVENT_RETRY_LAST_PAGE to Unit) }
                .spanSizeOverride { _, _, _ -> 2 }
                .addTo(this)
        }
    }

    private fun addProducts(data: List<ShoppingCartProductWrapperUi>) {
        data.forEach { ui ->
            val product = ui.product
            ProductItemModelViewModel_()
                .id(product.id)
                .productItem(product).apply {
                    // Age-restricted products set their picture through alcoholImage instead of
                    // image; apply keeps the builder chain going after the branch.
                    if (ui.isAgeRestriction) {
                        alcoholImage(product.image)
                    } else {
                        image(product.image)
                    }
                }
                .quantity(ui.quantity)
                .price(ui.price)
                .decrementVisible(ui.isDecrementVisible)
                .incrementEnabled(ui.isIncrementEnabled)
                .incrementVisible(true)
                .discountAvailable(ui.hasDiscount)
                .unit(ui.unit)
                .priceWithoutDiscount(ui.priceWithoutDiscount)
                .keyedListener(
                    KeyedProductItemListener(
                        key = product,
                        listener = object : ProductItemListener {
                            override fun onItemClick() =
                                eventRelay.accept(EVENT_PRODUCT_CLICKED to product)

                            override fun onIncrementClick() =
                                eventRelay.accept(EVENT_PRODUCT_TO_CART_INC to product)

                            override fun onDecrementClick() =
                                eventRelay.accept(EVENT_PRODUCT_TO_CART_DEC to product)
                        }
                    )
                )
                .spanSizeOverride { _, _, _ -> 1 }
                .addTo(this)
        }
    }


    private fun addDivider() {
        CategoryAndProductsDividerModelViewModel_()
            .id("divider")
            .dividerHeightRes(R.dimen.search_category_and_products_divider_height)
            .dividerColorRes(R.color.search_category_and_products_divider_color)
            .dividerBottomMarginsRes(R.dimen.search_category_and_products_divider_bottom_margin)
            .dividerTopMarginsRes(R.dimen.search_category_and_products_divider_top_margin)
            .spanSizeOverride { _, _, _ -> 2 }
            .addTo(this)
    }

    companion object {
        /**
         * These codes must stay distinct, since each stream method selects its events by code.
         */
        private const val EVENT_CATEGORY_SELECTED = 1001
        const val EVENT_RETRY_LAST_PAGE = 1002
        private const val EVENT_PRODUCT_CLICKED = 1003
        private const val EVENT_PRODUCT_TO_CART_INC = 1004
        private const val EVENT_PRODUCT_TO_CART_DEC = 1005
    }
}
