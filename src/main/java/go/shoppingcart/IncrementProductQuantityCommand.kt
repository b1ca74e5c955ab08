/*
 * Invoked as a function, it asks the shopping cart model to raise one cart item's quantity by
 * passing true, and returns the result object given at construction.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class IncrementProductQuantityCommand(
    val result: RemoveFromOverloadList,
    val presenter: GoShoppingCartPresenter,
    val incrementQuantity: IncrementProductQuantity
) : () -> RemoveFromOverloadList {
    override fun invoke(): RemoveFromOverloadList {
        (presenter.shoppingCartModel as ShoppingCartModelImpl).scheduleRequest(
            ShoppingCartRequest.IncOrDecCartItem(
                incrementQuantity.id,
                true
            )
        )
        // The returned object is the constructor argument itself, not a new one.
        return result
    }
}
