package go.favorites

import go.favorites.list.entities.GoPagedFavoritesListUi
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer

/**
 * Turns the favourites state into the list the screen shows. Each product is matched against the
 * cart line of the same product id, so its card shows the quantity already in the cart; loading
 * and error pass through unchanged.
 */
object GoProductListTransformer {

    fun transform(
        lce: LceStateGeneric<FavoriteResponse, Throwable>,
        shoppingCart: ShoppingCart,
        productItemToUiTransformer: GoProductItemToUiTransformer
    ): LceStateGeneric<ProductListResult, Throwable> {
        val cartItems = shoppingCart.items?.associateBy { it.productId }
        return lce.mapContent { favorites ->
            ProductListResult(
                GoPagedFavoritesListUi(
                    favorites.items.map { productItemToUiTransformer(it, cartItems) },
                    favorites.pageable
                )
            )
        }
    }
}
