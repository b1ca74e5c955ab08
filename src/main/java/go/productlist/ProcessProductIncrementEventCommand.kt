/*
 * Command that asks the shopping cart model to increment the event's product and returns null; the
 * model must be ShoppingCartCatalogModelImpl or the cast throws.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProcessProductIncrementEventCommand(
    private val presenter: GoProductListPresenter,
    private val event: ProductIncrementEvent
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).incrementProduct(event.product)
        return null
    }
}
