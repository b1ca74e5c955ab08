/*
 * Command that tells the shopping cart model, which must be ShoppingCartCatalogModelImpl, to sync
 * its products, and returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

internal class SyncProductsCommand(
  val presenter: CatalogPresenter
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    with(presenter) {
      (shoppingCartModel as ShoppingCartCatalogModelImpl).syncProducts()
    }
    return null
  }
}
