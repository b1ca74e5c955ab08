/*
 * Invoked as a function, it schedules a products sync on the shopping cart model and then an
 * express delivery check on the catalog model, returning no screen action.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

/**
 * Triggers products sync and an express delivery check
 */
class SyncProductsCommand(
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    /**
     * Each model must be the concrete implementation named in its cast, or the cast throws
     * ClassCastException.
     */
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartModelImpl)
            .scheduleRequest(ShoppingCartRequest.SyncProducts)
        (presenter.catalogModel as SparGoCatalogModelImpl).scheduleRequest(
            Request.CheckExpressDelivery
        )
        return null
    }
}
