/*
 * Turns the screen state and the paging state into Epoxy models for the product list, and turns
 * taps on those models into typed Rx streams. A build adds the extended header, the category tag
 * row and the product cards only when the product list is non-empty, then adds a footer for the
 * next page status. Every listener pushes a Pair of an event key and its payload into the single
 * shared eventRelay. Each public stream method selects one key from that relay and casts the
 * payload. Because the relay is a PublishRelay, a tap made before a stream is subscribed is not
 * delivered to it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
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
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.entities.ProductListHeaderUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.entities.ProductListUiState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.category.CategoryTagModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.category.EpoxyCategoryTagListBuilder
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.header.HeaderModelViewModel_

class ProductListEpoxyController : Typed2EpoxyController<ProductListUiState, PagedListState>() {

    /**
     * Shared by every listener: the Int is one of the EVENT_ keys below, and the Any is the
     * payload for that key, which is a SimpleCategory, a product or Unit.
     */
    val eventRelay: PublishRelay<Pair<Int, Any>> = PublishRelay.create()

    /**
     * Epoxy calls this after setData, and either argument may be null. With an empty product list
     * no header or categories are added either, so only the footer can appear.
     */
    override fun buildModels(data: ProductListUiState?, pagedListState: PagedListState?) {
        data?.let { pState ->
            if (pState.productList.isNotEmpty()) {
                addHeader(pState.header)
                addCategory(pState.categoryList)
                addProducts(pState.productList)
            }
        }
        // The footer is added last, so it sits after the products at the end of the list. It is
        // added even when the product list is empty or the screen state is null.
        pagedListState?.let { state ->
            addNextPageStatus(state.pageStatus)
        }
    }

    /**
     * Category taps pass the helper the value 325, the same as product and retry taps. The cast
     * errors the stream if a payload under this key is not a SimpleCategory.
     */
    fun itemSelected(): Observable<SimpleCategory> {
        return eventRelay.filterMapDebounce(EVENT_CATEGORY_SELECTED, 325).cast(SimpleCategory::class.java)
    }

    fun itemProductClicked(): Observable<ProductItem> {
        return eventRelay.filterMapDebounce(EVENT_PRODUCT_CLICKED, 325).cast(ProductItem::class.java)
    }

    /**
     * Cart increments and decrements go through the throttle helper with 200, while favourites use
     * 1000, so each action kind has its own spacing.
     */
    fun productIncremented(): Observable<ProductItem> {
        return eventRelay.filterMapThrottle(EVENT_PRODUCT_TO_CART_INC, 200).cast(ProductItem::class.java)
    }

    fun productDecremented(): Observable<ProductItem> {
        return eventRelay.filterMapThrottle(EVENT_PRODUCT_TO_CART_DEC, 200).cast(ProductItem::class.java)
    }

    fun favoriteClicked(): Observable<ProductItem> {
        return eventRelay.filterMapThrottle(EVENT_PRODUCT_FAVORITE_CLICKED, 1000).cast(ProductItem::class.java)
    }

    /**
     * The empty lambda maps each retry payload to Unit, so subscribers learn only that retry was
     * tapped.
     */
    fun lastPageRetryClicked(): Observable<Unit> {
        return eventRelay.filterMapDebounce(EVENT_RETRY_LAST_PAGE, 325).map { }
    }

    private fun addHeader(header: ProductListHeaderUi) {
        // A Simple header adds no model, so only an Extended header ever shows in the list.
        when (header) {
            is ProductListHeaderUi.Simple -> { }
            is ProductListHeaderUi.Extended -> {
                add(
                    HeaderModelViewModel_().apply {
                        id("Header extended")
                        // Full-width items return 2 here while product cards return 1, so a header
                        // spans twice the width of one product.
                        spanSizeOverride { _, _, _ -> 2 }
                        name(header.name)
                        parentName(header.parentName)
                    }
                )
            }
        }
    }

    /**
     * Unlike the other add helpers this one is public. For an empty list it returns before
     * creating the builder, so no tag row is added.
     */
    fun addCategory(categoryList: List<SimpleCategory>) {
        if (categoryList.isEmpty()) {
            return
        }
        val builder = EpoxyCategoryTagListBuilder()
        builder.apply {
            // The row's id and span are set on the builder's own model, which is the only model
            // this method adds to the controller.
            viewModel.id("category list")
            viewModel.spanSizeOverride { _, _, _ -> 2 }
            for (category in categoryList) {
                // collected by the builder into the tag list model
                add(
                    CategoryTagModelViewModel_().apply {
                        id(category.id)
                        name(category.label)
                        keyedListener(
                            KeyedClickListener(category) {
                                // The qualified this reaches the controller's relay from inside
                                // the builder's apply scope.
                                this@ProductListEpoxyController.eventRelay.accept(Pair(EVENT_CATEGORY_SELECTED, category))
                            }
                        )
                    }
                )
            }
        }
        add(builder.viewModel)
    }

    private fun addNextPageStatus(pageStatus: PageStatus) {
        // Adds exactly one footer: an empty space when loaded, a spinner while loading, or an
        // error view with retry on error. Each has its own fixed id, so a status change replaces
        // one footer model with another.
        when (pageStatus) {
            PageStatus.LOADED -> {
                add(
                    SpaceModelView_().apply {
                        id("status loaded")
                        spanSizeOverride { _, _, _ -> 2 }
                    }
                )
            }
            PageStatus.PROGRESS -> {
                add(
                    ProgressModelView_().apply {
                        id("status progress")
                        spanSizeOverride { _, _, _ -> 2 }
                    }
                )
            }
            PageStatus.ERROR -> {
                add(
                    ErrorModelViewModel_().apply {
                        id("status error")
                        spanSizeOverride { _, _, _ -> 2 }
                        // Retry sends Unit as its payload, which lastPageRetryClicked discards.
                        retryClickListener { eventRelay.accept(Pair(EVENT_RETRY_LAST_PAGE, Unit)) }
                    }
                )
            }
        }
    }

    private fun addProducts(productList: List<ShoppingCartProductWrapperUi>) {
        // One card per wrapper, in list order. Ids come from the product, so two wrappers with the
        // same product id produce clashing Epoxy ids.
        for (model in productList) {
            val product = model.product
            add(
                ProductItemModelViewModel_().apply {
                    id(product.id)
                    spanSizeOverride { _, _, _ -> 1 }
                    productItem(product)
                    image(product.image)
                    quantity(model.quantity)
                    price(model.price)
                    discountAvailable(model.hasDiscount)
                    decrementVisible(model.isDecrementVisible)
                    // Increment is always visible and only its enabled state follows the wrapper,
                    // while the decrement button can be hidden entirely.
                    incrementVisible(true)
                    incrementEnabled(model.isIncrementEnabled)
                    unit(model.unit)
                    isFavorite(product.isFavorite)
                    productRating(product.rating)
                    priceWithoutDiscount(model.priceWithoutDiscount)
                    favoriteClickListener(
                        KeyedClickListener(model) {
                            // The listener is keyed by the wrapper, but the event carries only the
                            // wrapped product.
                            eventRelay.accept(Pair(EVENT_PRODUCT_FAVORITE_CLICKED, model.product))
                        }
                    )
                    // Item, increment and decrement taps share one listener keyed by the product,
                    // and each sends the product under its own event key.
                    keyedListener(
                        KeyedProductItemListener(
                            product,
                            object : ProductItemListener {
                                override fun onItemClick() {
                                    eventRelay.accept(Pair(EVENT_PRODUCT_CLICKED, product))
                                }

                                override fun onIncrementClick() {
                                    eventRelay.accept(Pair(EVENT_PRODUCT_TO_CART_INC, product))
                                }

                                override fun onDecrementClick() {
                                    eventRelay.accept(Pair(EVENT_PRODUCT_TO_CART_DEC, product))
                                }
                            }
                        )
                    )
                }
            )
        }
    }

    /**
     * Each key routes payloads to one stream, so the values must stay distinct or two streams
     * would receive each other's events. EVENT_RETRY_LAST_PAGE is the only key visible outside the
     * class.
     */
    companion object {
        private const val EVENT_CATEGORY_SELECTED = 1001
        const val EVENT_RETRY_LAST_PAGE = 1002
        private const val EVENT_PRODUCT_CLICKED = 1003
        private const val EVENT_PRODUCT_TO_CART_INC = 1004
        private const val EVENT_PRODUCT_TO_CART_DEC = 1005
        private const val EVENT_PRODUCT_FAVORITE_CLICKED = 1006
    }
}
