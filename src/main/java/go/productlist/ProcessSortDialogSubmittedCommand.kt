/*
 * Command that schedules a sort change on the presenter's catalog model. The request uses the
 * screen's productListId as the category and the dialog's selectionItemId as the sort choice. It
 * returns no further screen action.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class ProcessSortDialogSubmittedCommand(
    private val presenter: GoProductListPresenter,
    private val event: SortDialogSubmitted
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        (presenter.catalogModel as SparGoCatalogModelImpl).scheduleRequest(Request.ChangeSorting(
            categoryId = presenter.params.productListId,
            sortedItemId = event.selectionItemId
        ))
        return null
    }
}
