/*
 * Sends the typed search text to the address suggest model, which must be an
 * AddressSuggestModelImpl for the cast to succeed, and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModelImpl

internal class ProcessAddressSearchInputCommand constructor(
    val presenter: GoCatalogPresenter,
    val input: AddressSearchInput
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.addressSuggestModel as AddressSuggestModelImpl).updateAddressSuggest(input.input)
        return null
    }
}
