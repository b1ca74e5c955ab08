/*
 * Turns presenter stream values into display states, using the presenter's resourceReader and its
 * product item transformer. Most cases only localize the error of an LceState. Case 1 reduces a
 * cart and state pair to the cart items and a mapped error, and case 6 builds the product list
 * state from cart items and a favorites response.
 */
package app.favorites.mapping

import go.favorites.GoFavoritesPresenter
import go.favorites.ProductListResult
import go.favorites.ProductListState
import go.favorites.list.entities.GoPagedFavoritesListUi
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorState

// Maps presenter states; `case` selects the mapping.
class ProductListMapper(target: GoFavoritesPresenter, case: Int) : (Any) -> Any {

  val target: GoFavoritesPresenter = target
  val case: Int = case
  override fun invoke(it: Any): Any = when (case) {
    0 -> (it as LceState<*>).localizeErrorState(target.resourceReader)
    1 -> {
      // Null cart items become an empty list, so the first element of the returned pair is never
      // null.
      val (cart, state) = it as Pair<ShoppingCart, LceState<*>>
      cart.items.orEmpty().to(state.mapErrorState(target.resourceReader))
    }
    2 -> (it as LceState<*>).localizeErrorState(target.resourceReader)
    3 -> (it as LceState<*>).localizeErrorState(target.resourceReader)
    4 -> (it as LceState<*>).localizeErrorState(target.resourceReader)
    5 -> (it as LceState<*>).localizeErrorState(target.resourceReader)
    6 -> {
      val (cartItems, state) = it as Pair<List<CartItem>, LceState<FavoriteResponse>>
      val response = state.content
      val result = if (response != null) {
        // Cart items are keyed by productId so that each favorite entity is transformed together
        // with its cart entries; with duplicate ids associateBy keeps the last one, and the map is
        // rebuilt for every entity.
        ProductListResult(GoPagedFavoritesListUi(response.items.map { entity -> target.productItemToUiTransformer(entity, cartItems.associateBy { cartItem -> cartItem.productId }) }, response.pageable))
      } else {
        // When there is no content the result is null, while isLoading and error still pass
        // through as they were.
        null
      }
      ProductListState(LceStateGeneric(state.isLoading, result, state.error))
    }
    7 -> (it as LceState<*>).localizeErrorState(target.resourceReader)
    else -> (it as LceState<*>).localizeErrorState(target.resourceReader)
  }
}
