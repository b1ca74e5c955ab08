/*
 * Command that turns the chosen suggestion's address details into a shipping address and sets it
 * on the catalog model, which must be SparGoCatalogModelImpl or the cast throws; it returns null.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.toShippingAddress
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class ProcessAddressSearchItemSelectedCommand(
    private val presenter: GoProductListPresenter, private val item: AddressSearchItemSelected
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.catalogModel as SparGoCatalogModelImpl).changeAddress(
            item.addressSuggestDetails.toShippingAddress()
        )
        return null
    }
}
