/*
 * Command that sets the cart model's overloaded flag from whether an event is present and returns
 * no further screen action.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

class ProcessShoppingCartUpdatedCommand(
    private val presenter: GoProductListPresenter,
    private val event: SingleEvent<*>?
) : () -> ScreenAction? {

    /**
     * A null event calls setOverloaded(true); any non-null SingleEvent calls setOverloaded(false),
     * whatever it holds.
     */
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).setOverloaded(event == null)
        return null
    }
}
