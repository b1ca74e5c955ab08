/*
 * On a click on my addresses, asks the catalog model to fetch addresses, and returns null so the
 * command itself emits no action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class MyAddressesClickedCommand(private val presenter: GoProductCardPresenter) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        (presenter.sparGoCatalogModel as SparGoCatalogModelImpl).fetchAddresses()
        return null
    }
}
