/*
 * Holds the error screen's state, which is only the order id copied from the screen key, and turns
 * both close events from the view into one GoToBucket action. Reduction is handed to
 * ActionsReducer, which calls back into processGoToBucket. That method keeps the state unchanged
 * and returns a command that pushes the second-step route for the same order.
 */
package com.selsalix.ui_scan_and_go.payment_result.error

import com.jakewharton.rxrelay2.PublishRelay
import com.selsalix.ui_scan_and_go.payment_result.error.ErrorPayScreen.View
import com.selsalix.ui_scan_and_go.payment_result.error.ErrorPayScreen.ViewState
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class ErrorPayPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<SparRoute, RouteContext>,
    private val key: ErrorPayKey
) : BaseDispatchingMviPresenter<View, ViewState, Action>(schedulers) {

    private val reducer: ActionsReducer = ActionsReducer(this)

    private val relay: PublishRelay<Unit> = PublishRelay.create()

    override fun attachView(view: View) {
        super.attachView(view)
        relay.accept(Unit)
    }

    override fun initialState(): ViewState =
        ViewState(
            orderId = key.orderId
        )


    /**
     * The card button, the QR image and back presses all become GoToBucket, so they all navigate
     * the same way.
     */
    override fun getIntents(): List<Observable<out Action>> = listOf(
        intent(ErrorPayScreen.View::onCloseClicked)
            .map { GoToBucket },

        intent(ErrorPayScreen.View::onCloseClicked2)
            .map { GoToBucket }
    )

    override fun reduce(previousState: ViewState, action: Action): Pair<ViewState, (() -> Action?)?> {
        return reducer.reduce(previousState, action)
    }

    /**
     * The route is built from the state's order id, so a key with orderId 42 pushes
     * SecondStepDraneVanNeedClone(42). The push itself is deferred into the returned command.
     */
    fun processGoToBucket(previousState: ViewState, action: GoToBucket): Pair<ViewState, (() -> Action?)?> {
        val navigation = router.push(SparRoute.SecondStepDraneVanNeedClone(previousState.orderId))
        // The navigation runs when the command is executed and yields no follow-up action
        return previousState to {
            navigation()
            null
        }
    }
}
