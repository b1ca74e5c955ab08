package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

/**
 * Publishes the new express delivery state and, when it is available while
 * service availability is still unknown, asks the catalog model to check the service.
 */
class ExpressDeliveryStateCommand(
    val presenter: GoShoppingCartPresenter,
    val deliveryState: ExpressDeliveryState,
    val viewState: GoShoppingCartScreen.ViewState
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // The state is published before the check, so it goes out either way.
        presenter.stateRelay.accept(deliveryState.state)
        // Only a null availability triggers the check. A known true or false skips it.
        if (deliveryState.state.isContent && viewState.isServiceAvailable == null)
            (presenter.catalogModel as SparGoCatalogModelImpl).checkService()
        return null
    }
}
