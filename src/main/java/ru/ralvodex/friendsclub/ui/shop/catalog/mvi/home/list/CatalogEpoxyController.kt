/*
 * Builds the home catalog list. The shop menu always comes first. It is followed by either a
 * promotion placeholder while loading or a promotion section when promotions are shown and
 * present. Every user action becomes a pair of an event code and a payload on eventRelay: Unit for
 * menu and toggle clicks, and the product or category for the rest. Expanded state is not held
 * here. The toggle only emits an event, and the row opens or closes only when buildModels runs
 * again with new data. Each promotion becomes a group made of a header and a carousel of products
 * ending in a show-all item.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list

import android.view.View
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.Typed3EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.items.Space16Model_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.KeyedProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.EpoxyPromotionCarouselBuilder
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.MainPromotionUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionHeaderModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionPlaceholderModelView_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionSectionState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionShowAllModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionTitleModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShopMenuAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShopMenuModelViewModel_

class CatalogEpoxyController(
    @JvmField
    val eventRelay: PublishRelay<Pair<Int, Any>>
) : Typed3EpoxyController<Boolean, PromotionSectionState?, Boolean>() {

    override fun buildModels(
        isLoading: Boolean,
        data: PromotionSectionState?,
        navigationMenuIsEnabled: Boolean
    ) {
        // The menu is added before the loading check, so it stays visible while promotions load.
        addNavigationMenu(navigationMenuIsEnabled)
        if (isLoading) {
            addPromotionPlaceholder()
            return
        }
        // If data is null, or promotions are hidden or empty, the list holds only the menu.
        data?.let { promotionSection ->
            if (promotionSection.isPromotionShow && promotionSection.items.isNotEmpty()) {
                addPromotionSection(
                    promotionSection.isPromotionExpanded,
                    promotionSection.promotionTitle,
                    promotionSection.items
                )
            }
        }
    }

    private fun addNavigationMenu(navigationMenuIsEnabled: Boolean) {
        ShopMenuModelViewModel_()
            .id("shop_menu")
            .itemListener { action ->
                val event = when (action) {
                    ShopMenuAction.HowToBuy -> EVENT_HOW_TO_BUY
                    ShopMenuAction.OrdersHistory -> EVENT_ORDERS_HISTORY
                    ShopMenuAction.Catalog -> EVENT_CATALOG
                    ShopMenuAction.Favorite-> EVENT_ORDERS_FAVORITE
                }
                // Menu events carry no data, so Unit is their payload.
                eventRelay.accept(event to Unit)
            }
            .enabledButton(navigationMenuIsEnabled)
            .addTo(this)
    }

    private fun addPromotionPlaceholder() {
        PromotionPlaceholderModelView_()
            .id("promotion_placeholder")
            .addTo(this)
    }

    private fun addPromotionSection(
        isExpanded: Boolean,
        promotionTitle: String?,
        promotions: List<MainPromotionUi>
    ) {
        PromotionTitleModelViewModel_()
            .id("promotion_title")
            .title(promotionTitle)
            .expanded(isExpanded)
            .clickListener(::onPromotionToggleClick)
            .addTo(this)

        // When the section is collapsed, only the title row is built. The bottom spacer appears
        // only under the expanded promotions.
        if (isExpanded) {
            promotions.forEach { promo ->
                addPromotion(promo)
            }
            Space16Model_()
                .id("space_16_bottom_promotion")
                .addTo(this)
        }
    }

    /**
     * Only announces the click. The caller must flip isPromotionExpanded and rebuild for the list
     * to change.
     */
    fun onPromotionToggleClick(view: View) {
        eventRelay.accept(EVENT_PROMOTION_EXPANDED_STATE_CHANGED to Unit)
    }

    private fun addPromotion(promo: MainPromotionUi) {
        val category = promo.category
        val groupModel = GroupModel_()
            .id("group ${category.id}")
            .layout(R.layout.promotion_group_item)
            .shouldSaveViewState(true)
        groupModel.add(
            PromotionHeaderModelViewModel_()
                .id("header ${category.id}")
                .label(requireNotNull(category.label) { "label cannot be null" })
                .showAllClickListener(KeyedClickListener(category) {
                    eventRelay.accept(EVENT_CATEGORY_CLICKED to category)
                })
        )
        // The carousel is filled through its builder and then placed into the group
        val carouselBuilder = EpoxyPromotionCarouselBuilder()
        carouselBuilder.promoCarousel(category, promo)
        groupModel.add(carouselBuilder.carouselModel)
        add(groupModel)
    }

    /**
     * This is declared as a member extension so it can add models to the builder's carousel while
     * still reaching the controller's eventRelay through the qualified this.
     */
    fun EpoxyPromotionCarouselBuilder.promoCarousel(
        category: SimpleCategory,
        ui: MainPromotionUi
    ) {
        carouselModel.id("carousel ${category.id}")
        for (modelUi in ui.products) {
            // A separate listener is made for each product and captures modelUi, so every click,
            // increment or decrement event carries its own product.
            val listener = object : ProductItemListener {
                override fun onItemClick() {
                    this@CatalogEpoxyController.eventRelay.accept(EVENT_PRODUCT_CLICKED to modelUi.product)
                }

                override fun onIncrementClick() {
                    this@CatalogEpoxyController.eventRelay.accept(EVENT_PRODUCT_TO_CART_INC to modelUi.product)
                }

                override fun onDecrementClick() {
                    this@CatalogEpoxyController.eventRelay.accept(EVENT_PRODUCT_TO_CART_DEC to modelUi.product)
                }
            }
            this.add(
                ProductItemModelViewModel_()
                    .id("${category.id} - ${modelUi.product.id}")
                    .productItem(modelUi.product)
                    .image(modelUi.product.image)
                    .quantity(modelUi.quantity)
                    .price(modelUi.price)
                    .decrementVisible(modelUi.isDecrementVisible)
                    .incrementVisible(true)
                    .incrementEnabled(modelUi.isIncrementEnabled)
                    .discountAvailable(modelUi.hasDiscount)
                    .unit(modelUi.unit)
                    .priceWithoutDiscount(modelUi.priceWithoutDiscount)
                    .keyedListener(KeyedProductItemListener(modelUi.product, listener))
            )
        }
        // Show-all is added after the products, so it ends the carousel. It sends the same event
        // and payload as the header's show-all.
        this.add(
            PromotionShowAllModelViewModel_()
                .id("show all ${category.id}")
                .openCategoryClickListener(
                    KeyedClickListener(category) {
                        this@CatalogEpoxyController.eventRelay.accept(EVENT_CATEGORY_CLICKED to category)
                    }
                )
        )
    }

    /**
     * Codes must stay distinct from other codes sent on the same relay, such as the banner
     * controller's 3009.
     */
    companion object {
        const val EVENT_HOW_TO_BUY = 2001
        const val EVENT_ORDERS_HISTORY = 2002
        const val EVENT_CATALOG = 2003
        const val EVENT_PRODUCT_CLICKED = 2004
        const val EVENT_PRODUCT_TO_CART_INC = 2005
        const val EVENT_PRODUCT_TO_CART_DEC = 2006
        const val EVENT_CATEGORY_CLICKED = 2007
        const val EVENT_PROMOTION_EXPANDED_STATE_CHANGED = 2008
        const val EVENT_ORDERS_FAVORITE = 2010
    }
}
