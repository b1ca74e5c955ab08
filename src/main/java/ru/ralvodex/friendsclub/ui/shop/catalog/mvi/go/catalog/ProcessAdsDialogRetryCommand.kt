/*
 * Retries an ad by scheduling a RequestAd with the given id on the online catalog model. That
 * model must be a CatalogMainModelImpl; no action is returned.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogRequest

internal class ProcessAdsDialogRetryCommand constructor(
    val presenter: GoCatalogPresenter,
    val adId: Long
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        val model = presenter.catalogOnlineModel as CatalogMainModelImpl
        model.scheduleRequest(CatalogRequest.RequestAd(adId))
        return null
    }
}
