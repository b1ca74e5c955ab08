package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

internal class ProcessAddressSearchInputCommand constructor(
    val presenter: GoCatalogPresenter,
    val input: AddressSearchInput
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // Passes the raw search text to the model and returns no screen action.
        presenter.addressSuggestModel.updateAddressSuggest(input.input)
        return null
    }
}
