/*
 * Applies an address chosen in the pick-address dialog by converting the UI address back to a
 * shipping address and setting it on the catalog model.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import common.entities.ShippingAddressUi
import common.entities.toShippingAddress
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class PickAddressDialogButtonCommand(private val presenter: GoProductCardPresenter,
                                     private val address: ShippingAddressUi) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        (presenter.sparGoCatalogModel as SparGoCatalogModelImpl).changeAddress(address.toShippingAddress())
        return null
    }
}
