/*
 * Command that schedules a refresh request for the presenter's product list on the catalog model,
 * which must be SparGoCatalogModelImpl, and returns null.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class ProcessRefreshCommand(
    private val presenter: GoProductListPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.catalogModel as SparGoCatalogModelImpl).scheduleRequest(
            Request.Refresh(presenter.params.productListId)
        )
        return null
    }
}
