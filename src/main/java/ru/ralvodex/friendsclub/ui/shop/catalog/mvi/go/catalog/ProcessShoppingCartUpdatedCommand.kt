/*
 * Reacts to an updated cart in two steps: it flags the cart model as overloaded based on whether
 * an address id is known, then may schedule a service refetch on the catalog model when the shown
 * address no longer matches the cart.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProcessShoppingCartUpdatedCommand(
    private val presenter: GoCatalogPresenter,
    private val addressId: String?,
    private val viewState: GoCatalogScreen.ViewState,
    private val cart: ShoppingCart
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // setOverloaded gets true exactly when addressId is null. An empty viewState.address skips
        // the refetch; a non-empty address with a cart lacking a shipping address compares against
        // null, so FetchService is scheduled.
        run {
            (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl)
                .setOverloaded(addressId == null)
            // Refetch the service when the shown address differs from the cart's one
            if (viewState.address.isNotEmpty() && viewState.address != cart.shippingAddress?.shortAddress) {
                (presenter.catalogMainModel as SparGoCatalogModelImpl)
                    .scheduleRequest(Request.FetchService)
            }
        }
        // Both model calls are side effects only; the screen gets no action back.
        return null
    }
}
