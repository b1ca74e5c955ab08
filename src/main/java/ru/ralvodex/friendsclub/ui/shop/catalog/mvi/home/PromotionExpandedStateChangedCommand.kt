/*
 * Function-typed command that queues a promotions-expanded-state change on the catalog model and
 * returns null, so no follow-up action is emitted.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogRequest

internal class PromotionExpandedStateChangedCommand(
  val presenter: CatalogPresenter,
  val expanded: Boolean
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    with(presenter) {
      (catalogMainModel as CatalogMainModelImpl).scheduleRequest(CatalogRequest.PromotionsExpandedStateChanged(expanded))
    }
    return null
  }
}
