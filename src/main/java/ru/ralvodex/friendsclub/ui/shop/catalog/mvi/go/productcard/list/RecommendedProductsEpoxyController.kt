/*
 * Turns a list of recommended products into one carousel row: each product becomes a product-card
 * model with its image, price, name, tag and unit. GoRecommendedCarouselBuilder collects these
 * cards, and its carousel model is the only model this controller adds. Buttons and incrementing
 * are off on every card, so only a card click does anything. That click is pushed into the
 * caller's relay as a pair of an event id and the product.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.KeyedProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoProductItemModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.model.GoRecommendedCarouselBuilder

class RecommendedProductsEpoxyController(
    private val eventsRelay: PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<List<GoProductItemUi>>() {
    override fun buildModels(data: List<GoProductItemUi>) {
        // Without this return, an empty list would add a carousel model whose models were never
        // set. Its addTo check would then fail with "A value is required for setModels".
        if (data.isEmpty()) return

        val builder = GoRecommendedCarouselBuilder()
        // The carousel is the only model here, so a fixed id lets it be diffed across rebuilds.
        builder.model.id("carousel")
        data.forEach { ui ->
            val product = ui.product
            val price = ui.price

            builder.add(
                GoProductItemModelViewModel_()
                    .id(product.id)
                    .image(ui.imageUrl)
                    .price(price)
                    .name(ui.name)
                    .tag(ui.tag)
                    .incrementEnabled(false)
                    .unit(ui.unit)
                    .recommendedPrice(price)
                    .buttonsVisible(false)
                    .keyedListener(KeyedProductItemListener(
                        ui.product,
                        object : ProductItemListener {
                            override fun onItemClick() {
                                // 9912: event id of a recommended product click
                                eventsRelay.accept(9912 to ui.product)
                            }
                
                            override fun onIncrementClick() {
                            }
                
                            override fun onDecrementClick() {
                            }
                        }
                    ))
            )
        }
        add(builder.model)
    }
}
