/*
 * Command that asks the presenter's cart model, cast to its implementation type, to sync products,
 * then returns null.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProcessSyncProductsCommand(
    private val presenter: GoProductListPresenter
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).syncProducts()
        return null
    }
}
