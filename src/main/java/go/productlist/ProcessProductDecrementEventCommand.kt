/*
 * Command that asks the shopping cart model to decrement the event's product and returns null; the
 * model must be ShoppingCartCatalogModelImpl or the cast throws.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProcessProductDecrementEventCommand(
    private val presenter: GoProductListPresenter,
    private val event: ProductDecrementEvent
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).decrementProduct(event.product)
        return null
    }
}
