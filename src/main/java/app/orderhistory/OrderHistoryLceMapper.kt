/*
 * Localizes the error of an LCE state with the presenter's resource reader; both caseIndex values
 * take the same path, so the index does not change the result.
 */
package app.orderhistory

import go.order.GoOrderHistoryPresenter
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState

class OrderHistoryLceMapper(
    private val presenter: GoOrderHistoryPresenter,
    private val caseIndex: Int,
) : (LceState<Any?>) -> Any? {
    override fun invoke(
        state: LceState<Any?>,
    ): Any? {
        return when (caseIndex) {
            0 -> state.localizeErrorState(presenter.resourceReader)
            else -> state.localizeErrorState(presenter.resourceReader)
        }
    }
}
