/*
 * Command that asks the catalog model to fetch addresses and returns null; the model must be
 * SparGoCatalogModelImpl.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class ProcessMyAddressesClickedCommand(
    private val presenter: GoProductListPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.catalogModel as SparGoCatalogModelImpl).fetchAddresses()
        return null
    }
}
