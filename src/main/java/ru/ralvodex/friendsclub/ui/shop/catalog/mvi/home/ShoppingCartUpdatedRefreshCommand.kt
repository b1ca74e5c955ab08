/*
 * Command that compares the screen's current shipping method with a newly received one and queues
 * a catalog refresh only when their addresses differ; it returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogRequest

internal class ShoppingCartUpdatedRefreshCommand(
  val viewState: CatalogScreen.ViewState,
  val shippingMethodState: CatalogScreen.ShippingMethodStateUi,
  val presenter: CatalogPresenter
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    // When viewState has no shipping method, the left side is null, so a new non-null address
    // triggers Refresh, while a null new address compares equal and skips it.
    with(presenter) {
      // Reload the catalog only when the shipping address has changed
      if (viewState.shippingMethodState?.address != shippingMethodState.address) {
        (catalogMainModel as CatalogMainModelImpl).scheduleRequest(CatalogRequest.Refresh)
      }
    }
    return null
  }
}
