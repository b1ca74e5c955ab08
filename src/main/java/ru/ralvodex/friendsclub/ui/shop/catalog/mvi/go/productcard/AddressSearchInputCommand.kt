/*
 * Forwards the text typed into the address search to the presenter's address-suggest model, and
 * returns null so the command emits no follow-up screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModelImpl

class AddressSearchInputCommand(private val presenter: GoProductCardPresenter, private val addressSearchInput: ScreenAction.AddressSearchInput) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        (presenter.addressSuggestModel as AddressSuggestModelImpl).updateAddressSuggest(addressSearchInput.input)
        return null
    }
}
