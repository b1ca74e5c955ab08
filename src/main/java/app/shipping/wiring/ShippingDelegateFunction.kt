/*
 * Passes one value to a repository held by the given ShippingModelImpl: mode 0 sends a
 * ShoppingCartItemStateList to the cart update repository, and any other mode sends an Address to
 * the delivery repository. Both repositories are cast to their concrete Impl classes, so a
 * different implementation throws ClassCastException.
 */
package app.shipping.wiring

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.repository.shop.DeliveryRepositoryImpl
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepositoryImpl

/* mode 0 updates the shopping cart, any other mode updates the delivery address */
class ShippingDelegateFunction(
  val shippingModel: ShippingModelImpl,
  val mode: Int
) : Function1<Any, Any> {
  /**
   * Whatever the repository method returns is passed back untyped, as Any.
   */
  override operator fun invoke(p1: Any): Any = when (mode) {
    0 -> {
      (shippingModel.shoppingCartUpdateRepository as ShoppingCartUpdateRepositoryImpl)
        .updateShoppingCart(p1 as ShoppingCartItemStateList)
    }
    else -> {
      (shippingModel.deliveryRepository as DeliveryRepositoryImpl).updateAddress(p1 as Address)
    }
  }
}
