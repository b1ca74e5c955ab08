/*
 * Invoked as a function, it schedules only an express delivery check on the catalog model; the
 * shopping cart model is never called.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

/**
 * Asks the catalog model to check express delivery
 */
class UpdateShoppingCartCommand(
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.catalogModel as SparGoCatalogModelImpl)
            .scheduleRequest(
                Request.CheckExpressDelivery
            )
        // No screen action follows from this command.
        return null
    }
}
