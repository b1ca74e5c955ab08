/*
 * Extension that rebuilds a product list UI state with one product's favorite flag changed.
 */
package go.productlist

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities.GoProductListUiState

/**
 * Returns null for a null receiver; otherwise every item whose product id equals productId gets
 * isFavorite = newState, so two items sharing id 5 both change, and other items pass through
 * unchanged.
 */
fun GoProductListUiState?.updateProductFavorite(productId: Int, newState: Boolean): GoProductListUiState? {
    return this?.let { state ->
        state.copy(productList = state.productList.map { productUi ->
            if (productUi.product.id == productId) {
                productUi.copy(product = productUi.product.copy(isFavorite = newState))
            } else {
                productUi
            }
        })
    }
}
