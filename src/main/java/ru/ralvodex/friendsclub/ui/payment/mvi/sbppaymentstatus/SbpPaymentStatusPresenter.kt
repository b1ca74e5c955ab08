/*
 * Runs a payment-status screen as an MVI loop: view events and the model's status results become
 * actions, and reduce turns each action into the next ViewState plus an optional deferred effect.
 * Checking status sends a refresh request for orderId, and the outcome comes back through the
 * model's result stream as a PaymentStatusResult. A loading result shows progress. A no-connection
 * error sets a one-shot message. Other errors and any status that is not paid open error routes,
 * while a paid status opens order history with a success screen on top. Navigation commands are
 * built inside reduce but run only when the returned lambda is invoked.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus

import io.reactivex.Observable
import java.math.RoundingMode
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayStatus
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayStatusType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusModel
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusModelImpl
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusRequest
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.SbpPaymentStatusScreen.View
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.SbpPaymentStatusScreen.ViewState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.AndroidResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouteData

class SbpPaymentStatusPresenter(
  schedulers: AppSchedulers,
  private val router: Router<*, *>,
  private val resourceReader: ResourceReader,
  private val paymentStatusModel: PaymentStatusModel,
  private val orderId: Int
) : BaseDispatchingMviPresenter<
    View,
    ViewState,
    Action
    >(schedulers) {

  private val reducer = ActionsReducer(this)

  // The screen starts with no progress indicator and no pending message.
  override fun initialState() = ViewState(
    isProgress = false,
    newsError = null
  )

  // The model's result stream is merged with the three view event streams, and each source maps to
  // one action type handled by reduce.
  override fun getIntents(): List<Observable<out Action>> = listOf(
    (paymentStatusModel as PaymentStatusModelImpl).getPaymentStatusResults.map(::PaymentStatusResult),
    intent(View::onBackClicked).map { Back },
    intent(View::onCheckStatusClicked).map { CheckStatus },
    intent(View::onNewsErrorShown).map { NewsErrorShown }
  )

  override fun reduce(
    previousState: ViewState,
    action: Action
  ): Pair<ViewState, (() -> Action?)?> {
    // Each branch returns the state to publish and an optional effect whose own return is always
    // null, so no follow-up action is chained.
    return when (action) {
      is Back -> processBack(previousState, action)
      is CheckStatus -> processCheckStatus(previousState, action)
      is NewsErrorShown -> processNewsErrorShown(previousState, action)
      is PaymentStatusResult -> processPaymentStatusResult(previousState, action)
    }
  }

  private fun processBack(
    previousState: ViewState,
    action: Back
  ): Pair<ViewState, (() -> Action?)?> {
    // The back command is created here but runs only inside the effect, after the unchanged state
    // has been returned.
    val backCommand = (router as ConductorAppRouter).back()
    return previousState to { backCommand.invoke(); null }
  }

  private fun processCheckStatus(
    previousState: ViewState,
    action: CheckStatus
  ): Pair<ViewState, (() -> Action?)?> {
    // The state stays as it is here; progress appears only once the model reports a loading result
    // for this request.
    return previousState to {
      (paymentStatusModel as PaymentStatusModelImpl)
        .sendRequest(PaymentStatusRequest.RefreshOrderPayStatus(orderId))
      null
    }
  }

  private fun processNewsErrorShown(
    previousState: ViewState,
    action: NewsErrorShown
  ): Pair<ViewState, (() -> Action?)?> {
    // Clearing the message after the view has shown it means later states no longer carry it.
    return previousState.copy(newsError = null) to null
  }

  private fun processPaymentStatusResult(
    previousState: ViewState,
    action: PaymentStatusResult
  ): Pair<ViewState, (() -> Action?)?> {
    val result = action.state
    // Flags are checked in the order loading, error, content, so a result with more than one flag
    // set takes the first matching branch.
    if (result.isLoading) {
      return previousState.copy(isProgress = true) to null
    }
    if (result.isError) {
      // Only the no-connection case stays on this screen; every other error hides progress and
      // pushes the card payment error route.
      if (result.error is NetworkError.ConnectivityError.NoConnection) {
        // Message shown when there is no network connection
        val message = (resourceReader as AndroidResourceReader).getString(2131952799)
        return previousState.copy(isProgress = false, newsError = Oneshot(message)) to null
      }
      val newState = previousState.copy(isProgress = false)
      val errorCommand = (router as ConductorAppRouter).push(SparRoute.PaymentError(PaymentMethodType.CARD))
      return newState to { errorCommand.invoke(); null }
    }
    if (result.isContent) {
      val status: OrderPayStatus = result.content!! as OrderPayStatus
      // The amount is rounded to two decimals with banker's rounding, so 12.345 becomes "12.34"
      // and 12.355 becomes "12.36".
      val amount = status.amount.setScale(2, RoundingMode.HALF_EVEN).toString()
      return when (status.type) {
        OrderPayStatusType.PAID -> {
          val success = SparRoute.PaymentSuccess(amount, PaymentMethodType.SBP)
          // Order history sits under the success screen, so back from success lands there instead
          // of here, and the signed-in tabs stay under the history.
          val routes = listOf(SparRoute.ShopOrdersHistory, success)
          // Each route is wrapped with a null context before being handed to the router together
          // with the path predicate.
          val replaceCommand = (router as ConductorAppRouter).openRoutes(routes.map { RouteData<Route, RouteContext>(it, null) }) { it == SparRoute.AuthorizedTabs.path }
          previousState to { replaceCommand.invoke(); null }
        }
        // Statuses that are not paid, including one still in progress, all lead to the SBP error
        // route with progress hidden.
        OrderPayStatusType.IN_PROGRESS,
        OrderPayStatusType.REJECTED,
        OrderPayStatusType.UNKNOWN -> {
          val newState = previousState.copy(isProgress = false)
          val errorCommand = (router as ConductorAppRouter).push(SparRoute.SbpError)
          newState to { errorCommand.invoke(); null }
        }
      }
    }
    // A result that is neither loading, error nor content leaves the state unchanged and has no
    // effect.
    return previousState to null
  }

}
