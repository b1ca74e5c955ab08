/*
 * Starts deleting one cart item by sending DeleteCartItem with the event's product id to the cart
 * model. The accept and dismiss commands that follow send requests without an id.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class DeleteProductCommand(
    private val presenter: ShoppingCartPresenter,
    private val event: DeleteProduct
) : () -> Action? {

    override fun invoke(): Action? {
        (presenter.model as ShoppingCartModelImpl)
            .scheduleRequest(ShoppingCartRequest.DeleteCartItem(event.productId))

        return null
    }
}
