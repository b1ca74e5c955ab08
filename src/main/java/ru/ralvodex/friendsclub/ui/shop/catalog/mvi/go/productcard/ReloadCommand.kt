/*
 * Retries loading the product card by scheduling a ProductDetailsRequest for the given product id
 * on the catalog model.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class ReloadCommand(private val presenter: GoProductCardPresenter, private val productId: Int) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        (presenter.sparGoCatalogModel as SparGoCatalogModelImpl).run { scheduleRequest(Request.ProductDetailsRequest(productId)) }
        return null
    }
}
