/*
 * Command that schedules a load of the requested page for the presenter's product list and returns
 * null. Unlike the retry command, it uses the page number as given, without adding one.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class ProcessLoadPageCommand(
    private val presenter: GoProductListPresenter,
    private val loadPage: LoadPage
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.catalogModel as SparGoCatalogModelImpl).scheduleRequest(
            Request.LoadPageByNumber(presenter.params.productListId, loadPage.pageNumber)
        )

        return null
    }
}
