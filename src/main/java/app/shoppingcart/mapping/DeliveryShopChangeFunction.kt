/*
 * Wraps two delivery-shop steps of DeliveryShopRepositoryImpl as one function picked by kind:
 * sending a shop change request to the API, or saving the cart.
 */
package app.shoppingcart.mapping

import ru.ralvodex.friendsclub.data.network.deliveryshop.DeliveryShopChangeRequest
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSourceImpl
import ru.ralvodex.friendsclub.repository.shop.DeliveryShopRepositoryImpl

class DeliveryShopChangeFunction(
    val repository: DeliveryShopRepositoryImpl,
    val kind: Int   // 0=API.setCurrentDeliveryShop, other=CartSave
) : Function1<Any, Any> {
    /**
     * Any kind but 0 saves the cart, and toSingleDefault then emits that same cart once saving
     * completes, so the next step still receives it.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> repository.westpowerApi.setCurrentDeliveryShop(p1 as DeliveryShopChangeRequest)
        else -> (repository.shoppingCartDataSource as ShoppingCartDataSourceImpl).saveCart(p1 as ShoppingCart)
            .toSingleDefault(p1)
    }
}
