/*
 * Queues an EditProductQuantity request carrying the changed product quantity on the cart model,
 * then returns the RemoveFromOverloadList it was built with.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class ChangeProductQuantityCommand(val result: RemoveFromOverloadList,
                                   val presenter: GoShoppingCartPresenter,
                                   val change: ChangeProductQuantity
) : () -> RemoveFromOverloadList {
    override fun invoke(): RemoveFromOverloadList {
        (presenter.shoppingCartModel as ShoppingCartModelImpl)
            .scheduleRequest(ShoppingCartRequest.EditProductQuantity(change.productQuantity))
        // Returned exactly as passed to the constructor and never altered here, so whoever builds
        // the command decides its contents.
        return result
    }
}
