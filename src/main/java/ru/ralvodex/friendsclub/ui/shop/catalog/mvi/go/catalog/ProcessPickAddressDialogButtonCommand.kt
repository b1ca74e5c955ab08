/*
 * Applies an address picked in the dialog by converting the ShippingAddressUi with
 * toShippingAddress and passing the result to the catalog model's changeAddress, then returns
 * null. The cast throws ClassCastException if the presenter holds a different model type.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import common.entities.ShippingAddressUi
import common.entities.toShippingAddress
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class ProcessPickAddressDialogButtonCommand(
    private val presenter: GoCatalogPresenter,
    private val address: ShippingAddressUi
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        run { (presenter.catalogMainModel as SparGoCatalogModelImpl).changeAddress(address.toShippingAddress()) }
        return null
    }
}
