/*
 * Maps one input to a value for the operations screen, chosen by kind. Kind 0 and every unlisted
 * kind localize an error state with the presenter's resource reader. Kind 1 logs an analytics tap
 * and returns a click action. Kind 2 ignores its Unit input and requests successful operations.
 */
package app.ui.screens

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.ScreenAction
import ru.ralvodex.friendsclub.util.ConfigAppImpl

internal class OperationsLambda(val presenter: OperationsPresenter, val kind: Int) :
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
            1 -> {
                val operation = p1 as Operation
                // The event is logged on every invocation, before the action is built.
                presenter.analyticsService
                    .logEventWithoutProperties(Event.EVENT_KD_PAY_KDPAY_HISTORY_TRANS_TAP)
                ScreenAction.OperationClicked(operation)
            }
            2 -> {
                p1 as Unit
                // The page size comes from a cast to ConfigAppImpl, which throws if configApp is
                // another implementation.
                presenter.walletHistoryModel.getOperations(
                    null,
                    OperationStatus.Success,
                    (presenter.configApp as ConfigAppImpl).operationsPageSize
                )
            }
            else -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(
                presenter.resourceReader
            )
        }
    }
}
