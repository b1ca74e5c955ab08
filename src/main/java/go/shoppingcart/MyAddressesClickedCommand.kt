package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

/**
 * Asks the catalog model to fetch the user's addresses
 */
class MyAddressesClickedCommand(
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    /**
     * This only starts the fetch. Null is returned, so no screen action follows directly.
     */
    override fun invoke(): ScreenAction? {
        (presenter.catalogModel as SparGoCatalogModelImpl).fetchAddresses()
        return null
    }
}
