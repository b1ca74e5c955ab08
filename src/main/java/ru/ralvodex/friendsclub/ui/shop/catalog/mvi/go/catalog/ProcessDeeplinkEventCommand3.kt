/*
 * Schedules a RequestAd carrying the event deeplink's id on the online catalog model, then returns
 * ClearDeeplinks. The deeplink must be a Deeplink.GoShop.Ad and the model a CatalogMainModelImpl,
 * else a cast throws.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogRequest

internal class ProcessDeeplinkEventCommand3(
  private val presenter: GoCatalogPresenter,
  private val event: DeeplinkEvent
) : () -> ClearDeeplinks {
  override fun invoke(): ClearDeeplinks {
    val model = presenter.catalogOnlineModel as CatalogMainModelImpl
    model.scheduleRequest(CatalogRequest.RequestAd((event.deeplink as Deeplink.GoShop.Ad).id))
    return ClearDeeplinks
  }
}
