/*
 * Builds the state for the catalog search results list from one search response and the current
 * shopping cart. Only the first few categories are shown until the list is expanded, and each
 * product is mapped to its row model together with its cart entry.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.entities

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi

data class GoSearchResponseListUiState(
        val visibleCategories: Int,
        val expandButtonVisible: Boolean,
        val categoryList: List<SimpleCategory>,
        val productList: List<GoProductItemUi>,
        val pageable: Pageable
) {

    companion object {
        /**
         * Categories shown before the expand button is pressed.
         */
        private const val COLLAPSED_CATEGORIES = 3

        /**
         * Products are mapped with the cart items keyed by product id, so each row shows its cart
         * quantity. Missing categories or products become empty lists.
         */
        fun create(
            response: CatalogSearchResponse,
            cart: ShoppingCart,
            transformer: GoProductItemToUiTransformer
        ): GoSearchResponseListUiState {
            // If the cart has no item list, the transformer gets null instead of a map. When two
            // cart items share a product id, associateBy keeps the last one.
            val cartItems = cart.items?.associateBy { it.productId }
            val categories = response.content.categories.orEmpty()
            // For example, 5 categories give visible = 3 and expandButtonVisible = true, while 2
            // categories give visible = 2 and false.
            val visible = minOf(categories.size, COLLAPSED_CATEGORIES)
            return GoSearchResponseListUiState(
                visibleCategories = visible,
                expandButtonVisible = categories.size > visible,
                categoryList = categories,
                productList = response.content.products.orEmpty().map { transformer(it, cartItems) },
                pageable = response.pageable
            )
        }
    }
}
