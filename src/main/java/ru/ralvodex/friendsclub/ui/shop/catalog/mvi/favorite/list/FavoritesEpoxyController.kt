/*
 * Builds the favorites product grid from two inputs, the favorites list state and the paged list
 * state, and turns taps on its rows into typed event streams. On each build it adds one product
 * model per item, then at most one footer model for the next-page status. Every tap handler pushes
 * an (event code, payload) pair into a single PublishRelay. Each public stream method filters that
 * relay by code, rate-limits it and casts the payload back to its type. Because a PublishRelay
 * does not replay, subscribers see only events emitted after they subscribe.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.list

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
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesScreen.FavoritesListState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShoppingCartProductWrapperUi

class FavoritesEpoxyController :
    Typed2EpoxyController<FavoritesListState, PagedListState>() {

    /**
     * Adds exactly one footer row for the given status. Each branch uses a fixed id, so the same
     * status maps to the same model across rebuilds. Its span size of 2 is twice the 1 that each
     * product takes.
     */
    private fun addNextPageStatus(pageStatus: PageStatus) {
        when (pageStatus) {
            PageStatus.PROGRESS -> add(
                ProgressModelView_()
                    .id("status progress")
                    .spanSizeOverride { _, _, _ -> 2 }
            )
            PageStatus.LOADED -> add(
                SpaceModelView_()
                    .id("status loaded")
                    .spanSizeOverride { _, _, _ -> 2 }
            )
            // Retry sends EVENT_RETRY_LAST_PAGE with Unit as its payload, and lastPageRetryClicked
            // maps it back to Unit.
            PageStatus.ERROR -> add(
                ErrorModelViewModel_()
                    .id("status error")
                    .retryClickListener { eventRelay.accept(EVENT_RETRY_LAST_PAGE to Unit) }
                    .spanSizeOverride { _, _, _ -> 2 }
            )
        }
    }

    /**
     * Adds one model per wrapper in list order, keyed by product id so that rows can be diffed
     * between builds. The listeners capture the product, and each tap forwards it to the relay
     * through the emitters below.
     */
    private fun addProducts(productList: List<ShoppingCartProductWrapperUi>) {
        productList.forEach { productWrapper ->
            val product = productWrapper.product
            ProductItemModelViewModel_()
                .id(product.id)
                .productItem(product)
                .productRating(product.rating)
                .run {
                    // Age-restricted products go through alcoholImage instead of image. The
                    // branch's result is what the rest of the chain is called on.
                    if (productWrapper.isAgeRestriction) {
                        alcoholImage(product.image)
                    } else {
                        image(product.image)
                    }
                }
                .quantity(productWrapper.quantity)
                .price(productWrapper.price)
                .decrementVisible(productWrapper.isDecrementVisible)
                .incrementEnabled(productWrapper.isIncrementEnabled)
                .incrementVisible(true)
                .discountAvailable(productWrapper.hasDiscount)
                .unit(productWrapper.unit)
                .priceWithoutDiscount(productWrapper.priceWithoutDiscount)
                .isFavorite(product.isFavorite)
                .favoriteClickListener(KeyedClickListener(product) { _ ->
                    onFavoriteClicked(product)
                })
                .keyedListener(
                    KeyedProductItemListener(
                        product,
                        object : ProductItemListener {
                            override fun onItemClick() {
                                itemProductClicked(product)
                            }

                            override fun onIncrementClick() {
                                productIncremented(product)
                            }

                            override fun onDecrementClick() {
                                productDecremented(product)
                            }
                        }
                    )
                )
                .spanSizeOverride { _, _, _ -> 1 }
                .run(this::add)
        }
    }

    /**
     * Multiplexes all events as (code, payload) pairs. The payload is typed Any, so the type put
     * under each code must match what its reader casts to, or the cast fails that stream with a
     * ClassCastException.
     */
    private val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * Passes the code and a 325 ms window to filterMapDebounce; the retry and category streams use
     * the same window.
     */
    fun itemProductClicked(): Observable<ProductItem> =
        eventRelay.filterMapDebounce(EVENT_PRODUCT_CLICKED, 325L).cast(ProductItem::class.java)

    /**
     * Increment and decrement use filterMapThrottle at 200 ms, while favorite taps use 1000 ms.
     */
    fun productIncremented(): Observable<ProductItem> =
        eventRelay.filterMapThrottle(EVENT_PRODUCT_TO_CART_INC, 200L).cast(ProductItem::class.java)

    fun productDecremented(): Observable<ProductItem> =
        eventRelay.filterMapThrottle(EVENT_PRODUCT_TO_CART_DEC, 200L).cast(ProductItem::class.java)

    fun productFavoriteClicked(): Observable<ProductItem> =
        eventRelay.filterMapThrottle(EVENT_PRODUCT_FAVORITE_CLICKED, 1000L).cast(ProductItem::class.java)

    fun lastPageRetryClicked(): Observable<Unit> =
        eventRelay.filterMapDebounce(EVENT_RETRY_LAST_PAGE, 325L).map { }

    fun itemSelected(): Observable<SimpleCategory> =
        eventRelay.filterMapDebounce(EVENT_CATEGORY_SELECTED, 325L).cast(SimpleCategory::class.java)

    /**
     * These private overloads share names with the public stream getters and differ only by taking
     * the product to emit.
     */
    private fun itemProductClicked(product: ProductItem) =
        eventRelay.accept(EVENT_PRODUCT_CLICKED to product)

    private fun productIncremented(product: ProductItem) =
        eventRelay.accept(EVENT_PRODUCT_TO_CART_INC to product)

    private fun productDecremented(product: ProductItem) =
        eventRelay.accept(EVENT_PRODUCT_TO_CART_DEC to product)

    fun onFavoriteClicked(product: ProductItem) {
        eventRelay.accept(EVENT_PRODUCT_FAVORITE_CLICKED to product)
    }

    /**
     * Either argument may be null. A null item list adds no products and a null status adds no
     * footer, so a build with both null is empty. Products are added first, so the footer always
     * comes after the last product.
     */
    override fun buildModels(data: FavoritesListState?, pagedListState: PagedListState?) {
        data?.items?.run { addProducts(this) }
        pagedListState?.pageStatus?.run { addNextPageStatus(this) }
    }

    /**
     * These codes only key the relay. Each must stay distinct, or one stream would receive
     * another's payloads and its cast would fail.
     */
    companion object {
        private const val EVENT_RETRY_LAST_PAGE = 1002
        private const val EVENT_CATEGORY_SELECTED = 1001
        private const val EVENT_PRODUCT_TO_CART_INC = 1004
        private const val EVENT_PRODUCT_TO_CART_DEC = 1005
        private const val EVENT_PRODUCT_FAVORITE_CLICKED = 1006
        private const val EVENT_PRODUCT_CLICKED = 1003
    }

}
