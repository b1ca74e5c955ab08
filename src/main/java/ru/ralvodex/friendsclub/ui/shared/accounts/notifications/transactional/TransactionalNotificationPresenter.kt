package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.core.Tabs
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional.TransactionalNotificationView.View
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional.TransactionalNotificationView.ViewState

class TransactionalNotificationPresenter @Inject constructor(
  appSchedulers: AppSchedulers,
  private val key: TransactionalNotificationKey,
  private val router: Router<SparRoute, RouteContext>,
  private val tabChangeModel: TabChangeModel,
  private val deeplinksModel: DeeplinksModel
) : BaseDispatchingMviPresenter<View, ViewState, Action>(appSchedulers) {
  private val actionsReducer = ActionsReducer(this)

  /**
   * The initial state shows the notification carried by the navigation key.
   */
  override fun initialState() = ViewState(key.notification)

  override fun getIntents(): List<Observable<out Action>> {
    return listOf(
      intent(View::onGotoCouponsIntent).map { GotoCoupons },
      intent(View::onRateIntent).map { Rate }
    )
  }

  override fun reduce(
    previousState: ViewState,
    action: Action
  ): Pair<ViewState, (() -> Action?)?> {
    // actionsReducer was built with this presenter, so its private process methods are reached
    // through it.
    val presenter = actionsReducer.presenter
    return when (action) {
      is GotoCoupons -> presenter.processGotoCoupons(previousState, action)
      is Rate -> presenter.processRate(previousState, action)
    }
  }

  private fun processGotoCoupons(
    previousState: ViewState,
    action: GotoCoupons
  ): Pair<ViewState, () -> Action?> {
    // opens the coupons screen with a one second delay
    deeplinksModel.handleDeeplink("card/coupons", TimeUnit.SECONDS, 1L)
    // The pop command is built now but runs only when the returned side effect is invoked, so
    // scheduling the deeplink comes first. It pops back to the tabs: the notification centre under
    // this screen drops every link it does not open.
    val popCommand = router.popTo(SparRoute.AuthorizedTabs)
    // State stays the same; the side effect pops back to the tabs and yields no follow-up action.
    return previousState to {
      popCommand()
      null
    }
  }

  private fun processRate(
    previousState: ViewState,
    action: Rate
  ): Pair<ViewState, () -> Action?> {
    return previousState to {
      // Return to the authorized tabs before switching to the map tab, so the tab change applies
      // to the tab screen.
      router.popTo(SparRoute.AuthorizedTabs)()
      tabChangeModel.changeTab(Tabs.MAP)
      null
    }
  }
}
