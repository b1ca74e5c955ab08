/*
 * While the cart is loading, reloads catalog data on SparGoCatalogModelImpl by scheduling banners,
 * checking the service, then scheduling the service fetch; the cart itself is not refreshed.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class ProcessShoppingCartLoadingStateCommand(
    private val presenter: GoCatalogPresenter
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        run {
            (presenter.catalogMainModel as SparGoCatalogModelImpl).apply {
                // The order differs from the full refresh command: here checkService runs before
                // FetchService is scheduled.
                scheduleRequest(Request.FetchBanners)
                checkService()
                scheduleRequest(Request.FetchService)
            }
        }
        return null
    }
}
