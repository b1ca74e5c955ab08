/*
 * Retries an ad by scheduling a catalog RequestAd for adId on the presenter's catalog model, then
 * returns null, so no screen action follows.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogRequest

class AdsDialogRetryCommand(
    val presenter: CatalogPresenter,
    val adId: Long
) : Function0<ScreenAction?> {

    override fun invoke(): ScreenAction? {
        // Throws ClassCastException unless the model is a CatalogMainModelImpl.
        val catalogMainModel = presenter.catalogMainModel as CatalogMainModelImpl
        catalogMainModel.scheduleRequest(CatalogRequest.RequestAd(adId))
        return null
    }
}
