/*
 * Command that reloads both the catalog, through a scheduled Refresh request, and the shopping
 * cart, then returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

internal class RefreshCommand(
  val presenter: CatalogPresenter
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    // Both casts require the concrete Impl classes: if the first fails, nothing runs; if the
    // second fails, the catalog refresh has already been scheduled.
    with(presenter) {
      (catalogMainModel as CatalogMainModelImpl).scheduleRequest(CatalogRequest.Refresh)
      (shoppingCartModel as ShoppingCartCatalogModelImpl).refreshShoppingCart()
    }
    return null
  }
}
