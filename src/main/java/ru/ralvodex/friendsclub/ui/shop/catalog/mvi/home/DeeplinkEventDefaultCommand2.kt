/*
 * For an ad deeplink, schedules a catalog RequestAd with the ad's id, the same request the ads
 * dialog retry sends.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogRequest

class DeeplinkEventDefaultCommand2(
    val presenter: CatalogPresenter,
    val event: DeeplinkEvent
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        // Requires an OnlineShop.Ad deeplink; any other type throws ClassCastException.
        val adId = (event.deeplink as Deeplink.OnlineShop.Ad).id
        val catalogMainModel = presenter.catalogMainModel as CatalogMainModelImpl
        catalogMainModel.scheduleRequest(CatalogRequest.RequestAd(adId))
        return null
    }
}
