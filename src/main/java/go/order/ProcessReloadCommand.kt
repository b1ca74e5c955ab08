/*
 * Requests a full refresh of the tab held in the captured ViewState after a view attach or a
 * reload click. It casts the model to GoOrderHistoryModelImpl and returns no action.
 */
package go.order

import go.order.GoOrderHistoryScreen.ViewState
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessReloadCommand(
    private val presenter: GoOrderHistoryPresenter,
    private val state: ViewState
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        val model = presenter.model as GoOrderHistoryModelImpl
        model.scheduleRequest(Request.RefreshState(isActive = state.isActive))
        return null
    }
}
