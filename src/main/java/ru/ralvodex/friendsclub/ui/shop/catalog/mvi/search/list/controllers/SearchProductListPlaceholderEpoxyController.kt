/*
 * Fills a grid with 31 placeholder product cells, each one span wide, and builds them once on
 * construction through requestModelBuild.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.controllers

import com.airbnb.epoxy.EpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemPlaceholderModelView_

class SearchProductListPlaceholderEpoxyController : EpoxyController() {

    init {
        requestModelBuild()
    }

    override fun buildModels() {
        // The index keeps all 31 ids distinct.
        repeat(31) { index ->
            ProductItemPlaceholderModelView_()
                .id("Search Product Item Placeholder $index")
                .spanSizeOverride { _, _, _ -> 1 }
                .addTo(this)
        }
    }
}
