/*
 * Builds the Epoxy model list for the catalog screen from a loading flag and an optional list
 * state. While loading, it emits an info placeholder, a spacer and a carousel of two product
 * placeholders, then stops. Otherwise it emits the service info block, an optional promotion title
 * with a carousel, a block for each category that has subcategories, and a closing category
 * button. Click handlers send pairs of an Int code and a payload into the shared eventRelay. Model
 * ids come from fixed strings, indices or entity ids, which keeps them stable between builds so
 * Epoxy can diff them.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list

import android.view.View
import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.catalog.go.PromotionCategory
import ru.ralvodex.friendsclub.ui.core.views.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.KeyedProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.GoCategoryButtonModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.GoMainCategoryModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.GoMainCategoryModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.GoPromotionCarouselBuilder
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.GoPromotionTitleModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.InfoModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.InfoPlaceholderModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoProductItemModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoProductItemPlaceholderModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi

/**
 * Typed2EpoxyController passes its two typed data values into buildModels. The relay is reached
 * both directly and through the controller argument of buildPromotionCarousel.
 */
class GoCatalogEpoxyController(
    val eventRelay: PublishRelay<Pair<Int, Any>>
) : Typed2EpoxyController<Boolean, GoCatalogScreen.ListState>() {

    /**
     * A category with an empty subcategories list is skipped entirely, so it gets neither a spacer
     * nor a header.
     */
    private fun createCategories(categories: List<PromotionCategory>) {
        categories.forEachIndexed { categoryIndex, category ->
            if (category.subcategories.isNotEmpty()) {
                add(BlankSpaceModelViewModel_().apply {
                    id("category_spacint_$categoryIndex")
                    // The tiny height depends on the list index, not on being the first shown
                    // block. For example, with categories [A without subcategories, B with
                    // subcategories], B's spacer has index 1 and gets sd_medium_size.
                    heightResId(if (categoryIndex == 0) R.dimen.sd_tiny_size else R.dimen.sd_medium_size)
                })
                add(GoMainCategoryModelViewModel_().apply {
                    id("main_category_${category.id}")
                    title(category.label)
                    // Tapping the header sends code 1018 paired with the whole PromotionCategory.
                    categoryClickListener(View.OnClickListener { view ->
                        eventRelay.accept(1018 to category)
                    })
                    subCategories(category.subcategories)
                    subCategoryClickListener(GoMainCategoryModelView.SubCategoryClickListener { })
                })
            }
        }
    }

    private fun createPromotion(
        promotionTitle: String?,
        promotions: List<GoProductItemUi>
    ) {
        // An empty promotion list produces neither a title nor a carousel, so a title never
        // appears without items.
        if (promotions.isEmpty()) {
            return
        }
        add(GoPromotionTitleModelViewModel_().apply {
            id("promotion_title")
            // A null title becomes an empty string instead of dropping the title model.
            title(promotionTitle ?: "")
        })
        // A fresh builder is used on each build. buildPromotionCarousel sets its id and padding
        // and adds the items before the model is added here.
        val carouselBuilder = GoPromotionCarouselBuilder()
        buildPromotionCarousel(promotions, this@GoCatalogEpoxyController, carouselBuilder)
        add(carouselBuilder.model)
    }

    /**
     * Loading takes priority, and listState is ignored while it is true. When it is false and
     * listState is null, nothing is added, which leaves the list empty.
     */
    public override fun buildModels(isLoading: Boolean, listState: GoCatalogScreen.ListState?) {
        if (isLoading) {
            add(InfoPlaceholderModelViewModel_().apply {
                id("info_loading")
            })
            add(BlankSpaceModelViewModel_().apply {
                id("loading_space")
                heightResId(R.dimen.list_item_padding)
            })
            val carouselBuilder = GoPromotionCarouselBuilder()
            buildPromotionPlaceholders(carouselBuilder)
            add(carouselBuilder.model)
            return
        }
        listState?.let { state ->
            val (time, min, mass) = state.serviceInfo
            add(InfoModelViewModel_().apply {
                id("info_model")
                massValue(mass)
                timeValue(time)
                minPriceValue(min)
                clickListener(View.OnClickListener { view ->
                    eventRelay.accept(1014 to Unit)
                })
            })
            // These casts are unchecked, so a wrong element type does not fail here but later,
            // when an element is read as GoProductItemUi or PromotionCategory.
            @Suppress("UNCHECKED_CAST")
            createPromotion(state.promotionTitle, state.promotions as List<GoProductItemUi>)
            @Suppress("UNCHECKED_CAST")
            createCategories(state.mainCategories as List<PromotionCategory>)
            // The order of add calls fixes the on-screen order: info, promotions, categories,
            // spacer, then button.
            add(BlankSpaceModelViewModel_().apply {
                id("catalog_button_spacing")
                heightResId(R.dimen.margin_large)
            })
            add(GoCategoryButtonModelViewModel_().apply {
                id("category_button")
                title(state.catalogButtonTitle)
                clickListener(View.OnClickListener { view ->
                    eventRelay.accept(1021 to Unit)
                })
            })
        }
    }

    /**
     * Listeners reach eventRelay through the controller argument. createPromotion passes this same
     * instance.
     */
    fun buildPromotionCarousel(
        promotions: List<GoProductItemUi>, controller: GoCatalogEpoxyController,
        carouselBuilder: GoPromotionCarouselBuilder
    ) {
        carouselBuilder.model.id("promotion_carousel")
        carouselBuilder.model.contentPadding(R.dimen.list_item_padding)

        promotions.forEach { shopItemProduct ->
            val product = shopItemProduct.product
            val hasDiscount = shopItemProduct.hasDiscount
            val price = shopItemProduct.price

            carouselBuilder.add(GoProductItemModelViewModel_().apply {
                // Item ids come from product.id, so product ids need to be unique within one
                // carousel for Epoxy to keep the items apart.
                id(product.id.toString())
                name(shopItemProduct.name)
                tag(shopItemProduct.tag)
                image(shopItemProduct.imageUrl)
                quantity(shopItemProduct.quantity)
                price(price)
                // The same price value feeds both price and buttonPrice.
                buttonPrice(price)
                quantityWidgetVisible(shopItemProduct.isQuantityWidgetVisible)
                isDiscount(hasDiscount)
                // Only when hasDiscount and isEmpty are both true does discountPrice receive
                // priceWithoutDiscount. In every other case regularPrice receives price.
                if (hasDiscount && shopItemProduct.isEmpty) {
                    discountPrice(shopItemProduct.priceWithoutDiscount)
                } else {
                    regularPrice(price)
                }
                incrementEnabled(shopItemProduct.isIncrementEnabled)
                unit(shopItemProduct.unit)
                // The listener is keyed by product. Item tap, increment and decrement send codes
                // 1015, 1016 and 1017, each paired with that product.
                keyedListener(KeyedProductItemListener(
                    product,
                    object : ProductItemListener {
                        override fun onItemClick() {
                            controller.eventRelay.accept(1015 to product)
                        }

                        override fun onIncrementClick() {
                            controller.eventRelay.accept(1016 to product)
                        }

                        override fun onDecrementClick() {
                            controller.eventRelay.accept(1017 to product)
                        }
                    }
                ))
            })
        }
    }

    private fun buildPromotionPlaceholders(carouselBuilder: GoPromotionCarouselBuilder) {
        // This id differs from "promotion_carousel", so Epoxy treats the switch from loading to
        // loaded as a removal and an insertion rather than an update.
        carouselBuilder.model.id("promotion_loading")
        // The range 0..1 is inclusive, which gives exactly two placeholder cards with ids
        // promotion_placeholder_0 and promotion_placeholder_1.
        for (i in 0..1) {
            carouselBuilder.add(GoProductItemPlaceholderModelViewModel_().apply {
                id("promotion_placeholder_$i")
            })
        }
    }
}
