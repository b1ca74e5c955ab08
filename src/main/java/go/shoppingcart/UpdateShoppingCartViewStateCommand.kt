package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

/**
 * Asks the catalog model to check the service while its availability is still unknown
 */
class UpdateShoppingCartViewStateCommand(
    val viewState: GoShoppingCartScreen.ViewState,
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // Null means availability is still unknown. Once it is true or false, no check is made.
        if (viewState.isServiceAvailable == null)
            (presenter.catalogModel as SparGoCatalogModelImpl).checkService()
        return null
    }
}
