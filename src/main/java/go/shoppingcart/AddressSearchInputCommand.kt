/*
 * Forwards typed address search text to the suggest model and yields no screen action.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModelImpl

class AddressSearchInputCommand(val presenter: GoShoppingCartPresenter,
                                val searchInput: AddressSearchInput) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        (presenter.addressSuggestModel as AddressSuggestModelImpl).updateAddressSuggest(searchInput.input)
        return null
    }
}
