/*
 * Presenter for the payment error screen: both the close and next intents become Close, which
 * returns to the previous screen through the router.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.error

import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class PaymentErrorPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<SparRoute, RouteContext>,
) : BaseDispatchingMviPresenter<
        PaymentErrorScreen.View,
        PaymentErrorScreen.ViewState, Action
        >(schedulers) {

    private val actionsReducer = ActionsReducer(presenter = this)

    override fun initialState(): PaymentErrorScreen.ViewState = PaymentErrorScreen.ViewState()

    override fun getIntents() = listOf(
        intent(PaymentErrorScreen.View::onCloseClicked).map { Close },
        intent(PaymentErrorScreen.View::onNextClicked).map { Close },
    )

    override fun reduce(
        previousState: PaymentErrorScreen.ViewState,
        action: Action
    ): Pair<PaymentErrorScreen.ViewState, (() -> Action?)?> = with(actionsReducer) {
        // Exhaustive over sealed Action, so each new subtype needs a branch; presenter here is
        // this same instance, held by actionsReducer.
        when (action) {
            is Close -> presenter.processClose(previousState, action)
        }
    }

    fun processClose(
        previousState: PaymentErrorScreen.ViewState,
        action: Close
    ): Pair<PaymentErrorScreen.ViewState, (() -> Action?)?> {
        // The state is returned unchanged; the router back call is wrapped by command rather than
        // run inside reduce.
        return previousState to command { router.back().invoke() }
    }
}
