/*
 * Command that schedules a load of the page after the given pageable's page for the presenter's
 * product list, then returns null.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class ProcessLastPageRetryClickedCommand(
    private val presenter: GoProductListPresenter,
    private val pageable: Pageable
) : () -> ScreenAction? {
    /**
     * For example, a pageable whose pageNumber is 3 schedules LoadPageByNumber for page 4.
     */
    override fun invoke(): ScreenAction? {
        (presenter.catalogModel as SparGoCatalogModelImpl).scheduleRequest(
            Request.LoadPageByNumber(presenter.params.productListId, pageable.pageNumber + 1)
        )
        return null
    }
}
