/*
 * Asks the catalog model to check the service, but only when the view state already holds a
 * service-availability value.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class CheckServiceAvailableCommand(val viewState: GoShoppingCartScreen.ViewState,
                                   val presenter: GoShoppingCartPresenter) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        if (viewState.isServiceAvailable != null) {
            (presenter.catalogModel as SparGoCatalogModelImpl).checkService()
        }
        // Yields no screen action whether or not the check ran.
        return null
    }
}
