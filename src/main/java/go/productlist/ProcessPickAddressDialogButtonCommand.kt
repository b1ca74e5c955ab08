/*
 * Command that converts the address picked in the dialog from its UI form back to a shipping
 * address and sets it on the catalog model, then returns null.
 */
package go.productlist

import common.entities.ShippingAddressUi
import common.entities.toShippingAddress
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class ProcessPickAddressDialogButtonCommand(
    private val presenter: GoProductListPresenter,
    private val address: ShippingAddressUi
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.catalogModel as SparGoCatalogModelImpl).changeAddress(
            address.toShippingAddress()
        )
        return null
    }
}
