/*
 * Draws a fixed loading skeleton: an optional full-width header placeholder followed by product
 * card placeholders.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers

import com.airbnb.epoxy.EpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemPlaceholderModelView_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.header.HeaderPlaceholderModelView_

class ProductListPlaceholderEpoxyController(private val headerVisible: Boolean = true) : EpoxyController() {

    init {
        // Requests the build at construction, because this controller takes no data whose arrival
        // could trigger one.
        requestModelBuild()
    }

    override fun buildModels() {
        if (headerVisible) {
            add(
                HeaderPlaceholderModelView_().apply {
                    id("Header placeholder")
                    spanSizeOverride { _, _, _ -> 2 }
                }
            )
        }
        // 0..30 is inclusive, so 31 placeholders are added, with ids from Product Item Placeholder
        // 0 to 30.
        for (i in 0..30) {
            add(
                ProductItemPlaceholderModelView_().apply {
                    id("Product Item Placeholder $i")
                    spanSizeOverride { _, _, _ -> 1 }
                }
            )
        }
    }
}
