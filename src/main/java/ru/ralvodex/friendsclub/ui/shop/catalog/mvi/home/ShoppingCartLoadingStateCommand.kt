/*
 * Command that queues a banner fetch and then a catalog refresh on the catalog model, and returns
 * null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogRequest

internal class ShoppingCartLoadingStateCommand(
  val presenter: CatalogPresenter
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    with(presenter) {
      (catalogMainModel as CatalogMainModelImpl).scheduleRequest(CatalogRequest.FetchBanners)
      (catalogMainModel as CatalogMainModelImpl).scheduleRequest(CatalogRequest.Refresh)
    }
    return null
  }
}
