/*
 * When a suggested address is picked, converts its suggestion details into a shipping address and
 * sets it as the catalog model's address, emitting no screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.toShippingAddress
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class AddressSearchItemSelectedCommand(private val presenter: GoProductCardPresenter,
                                       private val addressSearchItemSelected: ScreenAction.AddressSearchItemSelected) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        (presenter.sparGoCatalogModel as SparGoCatalogModelImpl).changeAddress(addressSearchItemSelected.addressSuggestDetails.toShippingAddress())
        return null
    }
}
