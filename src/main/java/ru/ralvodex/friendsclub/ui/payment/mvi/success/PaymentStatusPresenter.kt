/*
 * Maps both button streams of the success screen to GoToNext and handles it by navigating back,
 * leaving the state unchanged. The reducer is built with this presenter and calls back into
 * processGoToNext. Each new Action subtype therefore needs a branch in ActionsReducer and a
 * handler method here.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.success

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.payment.mvi.success.PaymentSuccessScreen.View
import ru.ralvodex.friendsclub.ui.payment.mvi.success.PaymentSuccessScreen.ViewState

class PaymentStatusPresenter(
  schedulers: AppSchedulers,
  private val router: Router<*, *>
): BaseDispatchingMviPresenter<View, ViewState, Action>(schedulers) {
  private val reducer = ActionsReducer(
    presenter = this
  )

  override fun initialState() = ViewState()

  override fun getIntents() = listOf(
    intent(View::onCloseClicked).map { GoToNext },
    intent(View::onNextClicked).map { GoToNext }
  )

  override fun reduce(previousState: ViewState, action: Action) = reducer.reduce(previousState, action)

  /**
   * Pairs the unchanged state with a lambda that runs the router's back command and then returns
   * null.
   */
  fun processGoToNext(previousState: ViewState, action: GoToNext): Pair<ViewState, (() -> Action?)?> {
    // the router command runs later as a side effect; it produces no follow-up action
    return (router as ConductorAppRouter).back().let { {
      it.invoke()
      null
    } }.let(previousState::to)
  }
}
