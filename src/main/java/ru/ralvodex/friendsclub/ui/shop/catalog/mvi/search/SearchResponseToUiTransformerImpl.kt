/*
 * Turns a catalog search response into list UI state. Each product is converted with
 * ProductItemToUiTransformer, which also receives the cart items keyed by product id. The
 * age-restriction flag is then set from the product's alcohol flag and the user's age.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

import javax.inject.Inject
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformer
import search.entities.SearchResponseListUiState

class SearchResponseToUiTransformerImpl @Inject constructor(val productItemToUiTransformer : ProductItemToUiTransformer) : SearchResponseToUiTransformer {
    /**
     * Example: an alcohol product with isAdult false ends up with isAgeRestriction true. With
     * isAdult true, or for a non-alcohol product, the flag ends up false, whatever the product
     * transformer set.
     */
    override fun invoke(
        shoppingCartItems: List<CartItem>?,
        response: CatalogSearchResponse?,
        isAdult: Boolean
    ): SearchResponseListUiState? {
        // If two items share a productId, associateBy keeps the last one. A null cart list gives a
        // null map, which is passed on unchanged to the product transformer.
        val shopItemsMapById = shoppingCartItems?.associateBy(CartItem::productId)
        // A null response yields null state, whatever the cart or age flag.
        if (response == null) return null
        // Missing categories or products become empty lists. Alcohol is marked age-restricted
        // unless the user is an adult.
        return SearchResponseListUiState(
            response.content.categories ?: emptyList(),
            response.content.products?.asSequence()
                ?.map { product: ProductItem -> productItemToUiTransformer(product, shopItemsMapById) }
                ?.map { productUi -> productUi.copy(isAgeRestriction = productUi.isAlcohol && !isAdult) }
                ?.toList()
                ?: emptyList(),
            response.pageable,
        )
    }
}
