/*
 * Turns the chosen suggestion's details into a shipping address and passes it to changeAddress on
 * the catalog main model. That model must be a SparGoCatalogModelImpl; no screen action is
 * returned.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.toShippingAddress
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

internal class ProcessAddressSearchItemSelectedCommand constructor(
    val presenter: GoCatalogPresenter,
    val selectedItem: AddressSearchItemSelected
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.catalogMainModel as SparGoCatalogModelImpl).changeAddress(selectedItem.addressSuggestDetails.toShippingAddress())
        return null
    }
}
