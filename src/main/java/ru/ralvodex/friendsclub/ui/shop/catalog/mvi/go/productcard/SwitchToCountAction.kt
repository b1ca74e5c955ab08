/*
 * Invoked as a function, it sets the unit type of the view state's product item to PIECES in the
 * presenter's shopping cart model.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class SwitchToCountAction(
    private val presenter: GoProductCardPresenter,
    private val viewState: GoProductCardScreen.ViewState
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).changeProductType(viewState.productItem, ProductUnitType.PIECES)
        return null
    }
}
