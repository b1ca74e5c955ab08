/*
 * Performs a full refresh of the screen's data: it schedules service and banner requests on the
 * catalog model, runs its service check, then refreshes the shopping cart, and returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProcessRefreshCommand(private val presenter: GoCatalogPresenter) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        run {
            (presenter.catalogMainModel as SparGoCatalogModelImpl).apply {
                // The service fetch is scheduled before banners and both before checkService; the
                // cart refresh runs only after all catalog model steps.
                scheduleRequest(Request.FetchService)
                scheduleRequest(Request.FetchBanners)
                checkService()
            }
            (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).refreshShoppingCart()
        }
        return null
    }
}
