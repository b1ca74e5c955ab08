/*
 * Command that, when invoked, passes the event's shopping cart to the presenter's cart model and
 * returns no further screen action.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProcessShoppingCartLiveUpdatedCommand(
    private val presenter: GoProductListPresenter,
    private val event: ShoppingCartLiveUpdated
) : () -> ScreenAction? {

    /**
     * Requires shoppingCartModel to be a ShoppingCartCatalogModelImpl, since it is cast to that
     * type.
     */
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).updateShoppingCartState(event.shoppingCart)
        return null
    }
}
