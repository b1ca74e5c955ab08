/*
 * Turns a list of promotions into Epoxy models. Each entry becomes a group holding a header with
 * the category label and a carousel of product cards that ends in a "show all" tile. Every click
 * from those models goes into one relay as a pair of an event code and its payload. The four
 * public streams each pick their code out of that relay, using a debounce for opening a category
 * or product and a throttle for cart changes. Subscribers get only clicks made after they
 * subscribe.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlin.Pair
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.KeyedProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemModelViewModel_

class PromotionsEpoxyController : TypedEpoxyController<List<MainPromotionUi>>() {

    /**
     * The payload is a SimpleCategory for code 1004 and a ProductItem for the other codes,
     * matching the cast each stream applies.
     */
    private val eventRelay: PublishRelay<Pair<Int, Any>> = PublishRelay.create()

    companion object {
        private const val EVENT_CATEGORY_CLICKED = 1004
        private const val EVENT_PRODUCT_CLICKED = 1001
        private const val EVENT_PRODUCT_TO_CART_INC = 1002
        private const val EVENT_PRODUCT_TO_CART_DEC = 1003
    }

    /**
     * Header and tile clicks both arrive here, through onCategoryHeaderClicked and
     * onCategoryClicked.
     */
    fun categoryClicked(): Observable<SimpleCategory> = eventRelay.filterMapDebounce(EVENT_CATEGORY_CLICKED, 325L).cast(SimpleCategory::class.java)

    fun itemProductClicked(): Observable<ProductItem> = eventRelay.filterMapDebounce(EVENT_PRODUCT_CLICKED, 325L).cast(ProductItem::class.java)

    /**
     * Cart changes use a 200 ms throttle instead of the 325 ms debounce of the open events.
     */
    fun productIncremented(): Observable<ProductItem> = eventRelay.filterMapThrottle(EVENT_PRODUCT_TO_CART_INC, 200L).cast(ProductItem::class.java)

    fun productDecremented(): Observable<ProductItem> = eventRelay.filterMapThrottle(EVENT_PRODUCT_TO_CART_DEC, 200L).cast(ProductItem::class.java)

    override fun buildModels(data: List<MainPromotionUi>?) {
        // A null list adds no models, leaving the list empty.
        data?.forEach { ui ->
            val category = ui.category
            GroupModel_()
                .id("group ${category.id}")
                .layout(R.layout.view_grouped_model)
                .shouldSaveViewState(true)
                .apply {
                    // A category without a label throws IllegalArgumentException, which stops the
                    // whole build, not just this entry.
                    add(
                        PromotionHeaderModelViewModel_()
                            .id("header ${category.id}")
                            .label(category.label ?: throw IllegalArgumentException("label cannot be null"))
                            .showAllClickListener(KeyedClickListener(category) { this@PromotionsEpoxyController.onCategoryHeaderClicked(category) })
                    )
                }
                .apply {
                    // The carousel is filled first and then attached to the group
                    val carouselBuilder = EpoxyPromotionCarouselBuilder()
                    // Every model ID embeds the category ID, so each category must appear only
                    // once for IDs to stay unique in the list.
                    this@PromotionsEpoxyController.buildCarouselModels(category, ui, carouselBuilder)
                    add(carouselBuilder.carouselModel)
                }
                .addTo(this)
        }
    }

    fun onCategoryHeaderClicked(category: SimpleCategory) {
        eventRelay.accept(EVENT_CATEGORY_CLICKED to category)
    }

    /**
     * Product IDs join the category and product IDs: category 7 and product 42 give "7 - 42", so
     * the same product in two promotions gets two distinct IDs.
     */
    fun buildCarouselModels(
        category: SimpleCategory,
        ui: MainPromotionUi,
        carouselBuilder: EpoxyPromotionCarouselBuilder
    ) {
        carouselBuilder.carouselModel.id("carousel ${category.id}")
        // Increment is always visible; only whether it is enabled comes from the item.
        ui.products.forEach {
            carouselBuilder.add(
                ProductItemModelViewModel_()
                    .id("${category.id} - ${it.product.id}")
                    .productItem(it.product)
                    .image(it.product.image)
                    .quantity(it.quantity)
                    .price(it.price)
                    .decrementVisible(it.isDecrementVisible)
                    .incrementEnabled(it.isIncrementEnabled)
                    .incrementVisible(true)
                    .discountAvailable(it.hasDiscount)
                    .unit(it.unit)
                    .priceWithoutDiscount(it.priceWithoutDiscount)
                    .keyedListener(KeyedProductItemListener(it.product, object : ProductItemListener {
                        override fun onItemClick() =
                            eventRelay.accept(EVENT_PRODUCT_CLICKED to it.product)

                        override fun onIncrementClick() =
                            eventRelay.accept(EVENT_PRODUCT_TO_CART_INC to it.product)

                        override fun onDecrementClick() =
                            eventRelay.accept(EVENT_PRODUCT_TO_CART_DEC to it.product)
                    }))
            )
        }
        // Added after the loop, so the tile closes the carousel even when a promotion has no
        // products.
        carouselBuilder.add(
            PromotionShowAllModelViewModel_().apply {
                id("show all ${category.id}")
                openCategoryClickListener(KeyedClickListener(category) { onCategoryClicked(category) })
            }
        )
    }

    fun onCategoryClicked(category: SimpleCategory) {
        eventRelay.accept(EVENT_CATEGORY_CLICKED to category)
    }
}
