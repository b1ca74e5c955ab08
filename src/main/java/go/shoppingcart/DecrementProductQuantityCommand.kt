/*
 * Invoked as a function, it asks the shopping cart model to lower one cart item's quantity and
 * returns the result object it was constructed with.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class DecrementProductQuantityCommand(
    val result: RemoveFromOverloadList,
    val presenter: GoShoppingCartPresenter,
    val decrementQuantity: DecrementProductQuantity
) : () -> RemoveFromOverloadList {
    /**
     * Passing false selects the decrease; the increment command passes true for the same request
     * type.
     */
    override fun invoke(): RemoveFromOverloadList {
        (presenter.shoppingCartModel as ShoppingCartModelImpl).scheduleRequest(
            ShoppingCartRequest.IncOrDecCartItem(decrementQuantity.id, false)
        )
        return result
    }
}
