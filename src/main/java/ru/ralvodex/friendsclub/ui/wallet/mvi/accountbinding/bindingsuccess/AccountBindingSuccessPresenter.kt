/*
 * Backs the screen shown after an account is bound. The initial state reads three dynamic texts,
 * and two controller event streams become close and next actions, each tap also logging an
 * analytics event. The reducer never changes the state: it pairs the old state with a command that
 * navigates through the router and returns null, so no further action follows. Both routes are
 * opened with a check that matches the "/authorized/tabs" string.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouteData
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds.BANK_SUCCESS_BUTTON
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds.BANK_SUCCESS_DESCRIPTION
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds.BANK_SUCCESS_TITLE
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess.AccountBindingSuccessScreen.TextOnScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess.AccountBindingSuccessScreen.ViewState
import ru.ralvodex.friendsclub.util.AndroidDynamicResourceReader

class AccountBindingSuccessPresenter @Inject constructor(
  schedulers: AppSchedulers,
  private val router: Router<Route, RouteContext>,
  private val dynamicResourceReader: DynamicResourceReader,
  val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<AccountBindingSuccessScreen.View, ViewState, ScreenAction>(schedulers) {

  /**
   * Wraps this same presenter; reduce uses it as the receiver of its with block.
   */
  private val actionsReducer = ActionsReducer(this)

  /**
   * The first cast requires the injected reader to be an AndroidDynamicResourceReader. Once it
   * passes, the private val is smart cast, so the description and button reads need no cast of
   * their own.
   */
  override fun initialState() = ViewState(
    textsOnScreen = TextOnScreen(
      title = (dynamicResourceReader as AndroidDynamicResourceReader).getDynamicText(BANK_SUCCESS_TITLE),
      description = dynamicResourceReader.getDynamicText(BANK_SUCCESS_DESCRIPTION),
      button = dynamicResourceReader.getDynamicText(BANK_SUCCESS_BUTTON)
    )
  )

  override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
    intent { (it as AccountBindingSuccessController).events.filterMap(1001) }.map {
      analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_TAP_ON_PAYMENT_CLOSE)
      ScreenAction.CloseButton
    },
    intent { (it as AccountBindingSuccessController).events.filterMap(1002) }.map {
      analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_TAP_ON_PAYMENT)
      // The payload must be an Int or the cast throws; its value becomes finalStoryId.
      ScreenAction.NextButton(it as Int)
    }
  )

  override fun reduce(previousState: ViewState, action: ScreenAction) = with(actionsReducer.presenter) {
    when (action) {
      is ScreenAction.CloseButton -> {
        // the navigation command is built right away and only run when dispatched
        val closeCommand = (router as ConductorAppRouter).openRoute(SparRoute.KDAccount) { it == "/authorized/tabs" }
        val command: () -> ScreenAction? = {
          closeCommand()
          null
        }
        previousState to command
      }
      is ScreenAction.NextButton -> {
        // For example, finalStoryId 7 opens KDAccount and then Story(7) in one openRoutes call,
        // while -1 opens KDAccount alone.
        val command: () -> ScreenAction? = {
          val routes = arrayListOf<RouteData<Route, RouteContext>>(RouteData(SparRoute.KDAccount, null))
          if (action.finalStoryId != -1) routes.add(RouteData(SparRoute.Story(action.finalStoryId), null))
          (router as ConductorAppRouter).openRoutes(routes) { it == "/authorized/tabs" }.invoke()
          null
        }
        previousState to command
      }
    }
  }

}
