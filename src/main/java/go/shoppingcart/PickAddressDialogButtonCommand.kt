package go.shoppingcart

import common.entities.ShippingAddressUi
import common.entities.toShippingAddress
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

/**
 * Asks the catalog model to change the address to the chosen one
 */
class PickAddressDialogButtonCommand(
    val presenter: GoShoppingCartPresenter,
    val address: ShippingAddressUi
) : () -> ScreenAction? {
    /**
     * The UI address is converted to the domain type first. The cast requires
     * SparGoCatalogModelImpl.
     */
    override fun invoke(): ScreenAction? {
        (presenter.catalogModel as SparGoCatalogModelImpl)
            .changeAddress(address.toShippingAddress())
        return null
    }
}
