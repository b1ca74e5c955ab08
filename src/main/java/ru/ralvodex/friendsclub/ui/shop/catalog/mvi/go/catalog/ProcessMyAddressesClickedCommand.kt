/*
 * Handles a click on my addresses by casting the presenter's catalog model to
 * SparGoCatalogModelImpl and asking it to fetch addresses, returning no screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class ProcessMyAddressesClickedCommand(
    private val presenter: GoCatalogPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        run { (presenter.catalogMainModel as SparGoCatalogModelImpl).fetchAddresses() }
        return null
    }
}
