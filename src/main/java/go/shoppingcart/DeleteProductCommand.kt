/*
 * Invoked as a function, it schedules a delete request for the cart item whose id the
 * DeleteProduct carries.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class DeleteProductCommand(
    val presenter: GoShoppingCartPresenter,
    val deleteProduct: DeleteProduct
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartModelImpl).scheduleRequest(
            ShoppingCartRequest.DeleteCartItem(
                deleteProduct.id
            )
        )
        // Null means the screen gets no follow-up action from this command.
        return null
    }
}
