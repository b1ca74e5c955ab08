/*
 * Requests a refresh for the newly selected tab. The tab is taken from the TabSelected action
 * rather than from state, so the request matches the tab being switched to, and no follow-up
 * action is returned.
 */
package go.order

import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessTabSelectedCommand(
    private val presenter: GoOrderHistoryPresenter,
    private val selected: ScreenAction.TabSelected
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        val model = presenter.model as GoOrderHistoryModelImpl
        model.scheduleRequest(Request.RefreshState(isActive = selected.isActive))
        return null
    }
}
