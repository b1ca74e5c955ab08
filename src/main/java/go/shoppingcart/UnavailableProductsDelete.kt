/*
 * Same two fields as ShoppingCartUpdated, but as a separate type it gets its own when branch.
 */
package go.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class UnavailableProductsDelete(
  val shoppingCart: ShoppingCart,
  val expressDeliveryState: LceStateGeneric<*, *>
) : ScreenAction()
