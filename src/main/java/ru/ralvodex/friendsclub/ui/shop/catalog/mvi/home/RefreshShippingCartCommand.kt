/*
 * Command that only asks the shopping cart model to refresh, leaves the catalog untouched, and
 * returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

internal class RefreshShippingCartCommand(
  val presenter: CatalogPresenter
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    with(presenter) {
      (shoppingCartModel as ShoppingCartCatalogModelImpl).refreshShoppingCart()
    }
    return null
  }
}
