package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

class ShoppingCartUpdatedAction(val presenter: GoSearchPresenter, val event: SingleEvent<*>?) : () -> ScreenAction? {

    /**
     * setOverloaded gets true only when event is null; any non-null SingleEvent, whatever it holds,
     * passes false.
     */
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartCatalogModel as ShoppingCartCatalogModelImpl).setOverloaded(event == null)
        return null
    }
}
