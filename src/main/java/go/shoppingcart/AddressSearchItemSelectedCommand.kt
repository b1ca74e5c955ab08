/*
 * Converts the chosen address suggestion to a shipping address and passes it to the catalog
 * model's changeAddress, returning no screen action.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.toShippingAddress
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class AddressSearchItemSelectedCommand(val presenter: GoShoppingCartPresenter,
                                       val selectedItem: AddressSearchItemSelected) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.catalogModel as SparGoCatalogModelImpl).changeAddress(selectedItem.addressSuggestDetails.toShippingAddress())
        return null
    }
}
