/*
 * Queues a ChangeProductUntil request for the product id on the cart model and returns the
 * RemoveFromOverloadList it was constructed with.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class ChangeProductUntilCommand(val result: RemoveFromOverloadList,
                                val presenter: GoShoppingCartPresenter,
                                val change: ChangeProductUntil
) : () -> RemoveFromOverloadList {
    override fun invoke(): RemoveFromOverloadList {
        (presenter.shoppingCartModel as ShoppingCartModelImpl)
            .scheduleRequest(ShoppingCartRequest.ChangeProductUntil(change.id))
        return result
    }
}
