/*
 * Command that schedules a delivery-address-opened request on the catalog model and returns the
 * OpenDelivery action instead of null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogRequest

internal class ShoppingCartUpdatedDeliveryCommand(
  val presenter: CatalogPresenter
) : () -> OpenDelivery {
  override fun invoke(): OpenDelivery {
    with(presenter) {
      (catalogMainModel as CatalogMainModelImpl).scheduleRequest(CatalogRequest.DeliveryAddressOpened)
    }
    return OpenDelivery
  }
}
