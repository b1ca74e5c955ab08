/*
 * Triggers the catalog model's service check and, when the cart is overloaded, first queues an
 * express delivery check. No screen action results.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class CheckServicesCommand(val checkServices: CheckServices, val presenter: GoShoppingCartPresenter) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        if (checkServices.isOverload) {
            (presenter.catalogModel as SparGoCatalogModelImpl).scheduleRequest(Request.CheckExpressDelivery)
        }
        (presenter.catalogModel as SparGoCatalogModelImpl).checkService()
        return null
    }
}
