/*
 * Turns a favorites response into the favorites list state. Each item goes through the injected
 * product transformer together with the cart keyed by product id, then the age rule is applied,
 * and the list is paired with the response's paging data.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.transformers

import javax.inject.Inject
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformer

class FavoritesToUiTransformerImpl @Inject constructor(
    private val productItemToUiTransformer: ProductItemToUiTransformer
) : FavoritesToUiTransformer {
    override fun invoke(
        cartItems: List<CartItem>?,
        favoritesResponse: FavoriteResponse,
        isAbove18Year: Boolean
    ): FavoritesScreen.FavoritesListState {
        // When two cart items share a productId the last one wins; a null cart gives a null map,
        // which is passed on unchanged to the product transformer.
        val cartItemsAssociated = cartItems?.associateBy { it.productId }
        // Under-18 users still get alcohol items in the list, but marked with isAgeRestriction;
        // all other items pass through unchanged.
        val favoritesUiModels = favoritesResponse
            .items
            .map { productItemToUiTransformer(it, cartItemsAssociated) }
            .map { entity ->
                if (!isAbove18Year && entity.isAlcohol) entity.copy(isAgeRestriction = true)
                else entity
            }
        return FavoritesScreen.FavoritesListState(favoritesUiModels, favoritesResponse.pageable)
    }

}
