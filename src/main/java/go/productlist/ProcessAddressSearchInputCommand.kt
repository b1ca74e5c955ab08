/*
 * Command that passes the typed search text to the address suggest model and returns null, so no
 * screen action follows; the model must be AddressSuggestModelImpl or the cast throws.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModelImpl

class ProcessAddressSearchInputCommand(
    private val presenter: GoProductListPresenter, private val input: AddressSearchInput
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.addressSuggestModel as AddressSuggestModelImpl).updateAddressSuggest(input.input)
        return null
    }
}
