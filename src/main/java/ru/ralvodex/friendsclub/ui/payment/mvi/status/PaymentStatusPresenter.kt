/*
 * Presenter for the payment status screen. Its only intent stream watches the model's status map
 * for this order and is merged with a request for that order's status. Each emitted state is
 * wrapped as a PaymentStatusResult and handed to ActionsReducer, which decides where to navigate.
 * The view state stays the initial empty stub throughout.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.status

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusModel
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusModelImpl

class PaymentStatusPresenter(
        schedulers: AppSchedulers,
        val router: Router<*, *>,
        val resourceReader: ResourceReader,
        val paymentStatusModel: PaymentStatusModel,
        val orderId: Int,
        val isShopFlow: Boolean
) : BaseDispatchingMviPresenter<MviView<PaymentStatusScreen.ViewState>, PaymentStatusScreen.ViewState, Action>(schedulers) {

    /**
     * Built with this so the reducer can read router and isShopFlow.
     */
    private val actionsReducer = ActionsReducer(this)

    /**
     * The model must be a PaymentStatusModelImpl for this cast to succeed. getValue throws if an
     * emitted map has no entry for orderId.
     */
    override fun getIntents(): List<Observable<Action>> =
            listOf(
                (paymentStatusModel as PaymentStatusModelImpl).paymentStatusStates
                        .map { states -> states.getValue(orderId) }
                        .map<Action> { PaymentStatusResult(it) }
                        .mergeWithAction { paymentStatusModel.requestPaymentStatus(orderId) })

    override fun initialState(): PaymentStatusScreen.ViewState = PaymentStatusScreen.ViewState()

    public override fun reduce(previousState: PaymentStatusScreen.ViewState, action: Action): Pair<PaymentStatusScreen.ViewState, (() -> Action?)?> =
            actionsReducer.reduce(previousState, action)
}
