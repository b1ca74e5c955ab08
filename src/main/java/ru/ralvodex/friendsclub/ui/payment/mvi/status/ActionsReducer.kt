/*
 * Turns payment status results into navigation. The presenter's reduce passes every action here,
 * and each branch returns the previous state unchanged, paired with either null or a deferred
 * effect. That effect runs a router command and returns null, so no follow-up action is
 * dispatched. An error result, or a rejected or unknown payment, replaces the current screen with
 * an error route. An in-progress or paid order opens the order history followed by a success
 * screen, and the presenter's isShopFlow flag picks which family of routes is used.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.status

import java.math.RoundingMode

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteData
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayStatusType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext

/**
 * Reads router and isShopFlow from the presenter it is given, so it must be built with the
 * presenter that calls it.
 */
class ActionsReducer(private val presenter: PaymentStatusPresenter) {

    fun reduce(previousState: PaymentStatusScreen.ViewState, action: Action): Pair<PaymentStatusScreen.ViewState, (() -> Action?)?> = when (action) {
        is PaymentStatusResult -> presenter.run {
            // Branches are checked in order, so an error state wins over content. A state that is
            // neither error nor content leaves everything as is and returns no effect.
            when {
                action.state.isError -> {
                    // The router must be a ConductorAppRouter or this cast throws. The command is
                    // only built here and navigates later, when the returned lambda is run.
                    val command = (router as ConductorAppRouter).replace(SparRoute.PaymentError(PaymentMethodType.CARD))
                    previousState to { command.invoke(); null }
                }
                action.state.isContent -> {
                    // This relies on isContent meaning content is present. A null content at this
                    // point throws.
                    val status = action.state.content!!
                    // Banker's rounding to two decimals: for example 12.345 becomes "12.34",
                    // 12.355 becomes "12.36" and 100 becomes "100.00".
                    val amount = status.amount.setScale(2, RoundingMode.HALF_EVEN).toString()
                    when (status.type) {
                        OrderPayStatusType.IN_PROGRESS,
                        OrderPayStatusType.PAID -> {
                            // Cuts the back stack down to the signed-in tabs and opens the order history and
                            // the payment result on them, so that back from the history returns to the tabs
                            val command = (router as ConductorAppRouter).openRoutes(if (isShopFlow) {
                                // The shop flow uses its own history and success screens. The
                                // other flow gets the Go variants, with a FINAL_SUCCESS result and
                                // the same amount string.
                                listOf(
                                        SparRoute.ShopOrdersHistory,
                                        SparRoute.PaymentSuccess(amount, PaymentMethodType.CARD)
                                )
                            } else {
                                listOf(
                                        SparRoute.GoShopOrdersHistory(),
                                        SparRoute.GoPaymentResult(SparRoute.GoPaymentResult.ResultType.FINAL_SUCCESS, amount, PaymentMethodType.CARD, null)
                                )
                            }.map { RouteData<Route, RouteContext>(it, null) }) { it == SparRoute.AuthorizedTabs.path }
                            previousState to { command.invoke(); null }
                        }
                        OrderPayStatusType.REJECTED,
                        OrderPayStatusType.UNKNOWN -> {
                            // Unlike the success branch, this swaps only the current screen
                            // instead of rebuilding the back stack.
                            val command = (router as ConductorAppRouter).replace(if (isShopFlow) {
                                SparRoute.PaymentError(PaymentMethodType.CARD)
                            } else {
                                // The non-shop error result carries no amount.
                                SparRoute.GoPaymentResult(SparRoute.GoPaymentResult.ResultType.ERROR, null, PaymentMethodType.CARD, null)
                            })
                            previousState to { command.invoke(); null }
                        }
                    }
                }
                else -> previousState to null
            }
        }
    }

 }
