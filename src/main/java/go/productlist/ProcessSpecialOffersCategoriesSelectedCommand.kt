/*
 * Command that schedules a category filter request on the presenter's catalog model for the
 * screen's productListId. The event's selected categories are converted with toList, so the
 * request holds its own List rather than the event's collection. It returns null.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

class ProcessSpecialOffersCategoriesSelectedCommand(
    private val presenter: GoProductListPresenter,
    private val event: SpecialOffersCategoriesSelected
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        (presenter.catalogModel as SparGoCatalogModelImpl).scheduleRequest(Request.FilterCategories(
            categoryId = presenter.params.productListId,
            filterCategories = event.selectedCategories.toList()
        ))
        return null
    }
}
