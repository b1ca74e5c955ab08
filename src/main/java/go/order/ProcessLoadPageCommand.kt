/*
 * Asks the model for one page by number, using the tab held in the ViewState from before
 * isPageLoaded was cleared. It requires a GoOrderHistoryModelImpl and returns no follow-up action.
 */
package go.order

import go.order.GoOrderHistoryScreen.ViewState
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessLoadPageCommand(
    private val presenter: GoOrderHistoryPresenter,
    private val page: ScreenAction.LoadPage,
    private val state: ViewState
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        val model = presenter.model as GoOrderHistoryModelImpl
        model.scheduleRequest(Request.LoadPageByNumber(pageNumber = page.page, isActive = state.isActive))
        return null
    }
}
