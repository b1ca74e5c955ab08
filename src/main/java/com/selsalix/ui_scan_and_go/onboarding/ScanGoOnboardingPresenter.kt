/*
 * Turns the onboarding screen's user events into actions and reduces each one into a view state
 * plus a deferred side effect. getIntents maps the view's three streams to actions, and reduce
 * hands each action to a handler. Each handler returns the new or unchanged state paired with a
 * lambda that marks the onboarding as opened. For the two navigation actions, that lambda also
 * routes onward. Only the page-visibility action changes state.
 */
package com.selsalix.ui_scan_and_go.onboarding

import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingModel
import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingModelImpl
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class ScanGoOnboardingPresenter @Inject constructor(
  schedulers: AppSchedulers,
  val model: ScanGoOnboardingModel,
  val router: Router<Route, RouteContext>,
  val key: ScanGoOnboardingKey
) : BaseDispatchingMviPresenter<ScanGoOnboardingScreen.View, ScanGoOnboardingScreen.ViewState, ScreenAction>(schedulers) {

  private val reducer = ActionsReducer(this)

  /**
   * Both click streams carry Unit, so they map to single shared action objects, while the
   * visibility stream keeps its Boolean inside the action.
   */
  override fun getIntents(): List<Observable<out ScreenAction>> {
    return listOf(
        intent { it.viewPagerButtonVisibility }
          .map { ViewPagerButtonVisibility(it) },
        intent { it.goToFendeMex }
          .map { GoToFendeMex },
        intent { it.onBackPressed }
          .map { OnBackPressed }
    )
  }

  /**
   * Both flags start false, so the exit button stays hidden until the view emits true on
   * viewPagerButtonVisibility.
   */
  override fun initialState(): ScanGoOnboardingScreen.ViewState {
    return ScanGoOnboardingScreen.ViewState(
        isFirstStart = false,
        visibleExitButton = false
    )
  }

  override fun reduce(
    previousState: ScanGoOnboardingScreen.ViewState,
    action: ScreenAction
  ): Pair<ScanGoOnboardingScreen.ViewState, Function0<ScreenAction?>> {
    // There is no else branch because ScreenAction is sealed, so adding a subclass breaks
    // compilation here until a branch is added.
    return when (action) {
      is GoToFendeMex -> processGoToFendeMex(previousState, action)
      is OnBackPressed -> processOnBackPressed(previousState, action)
      is ViewPagerButtonVisibility -> processViewPagerButtonVisibility(previousState, action)
    }
  }

  private fun processGoToFendeMex(
    previousState: ScanGoOnboardingScreen.ViewState,
    action: GoToFendeMex
  ): Pair<ScanGoOnboardingScreen.ViewState, Function0<ScreenAction?>> {
    // The state is returned unchanged, and the lambda records the first open before it pushes the
    // next route.
    return previousState to {
      (model as ScanGoOnboardingModelImpl).markFirstOpen()
      // Open the scanner directly when a shop is already known, otherwise let the user pick one
      val shopTitle = key.title
      if (shopTitle != null) {
        router.push(SparRoute.FendeMexScanner(shopTitle, true, false)).invoke()
      } else {
        router.push(SparRoute.FendeMexShopSelect).invoke()
      }
      null
    }
  }

  private fun processOnBackPressed(
    previousState: ScanGoOnboardingScreen.ViewState,
    action: OnBackPressed
  ): Pair<ScanGoOnboardingScreen.ViewState, Function0<ScreenAction?>> {
    // This pops back to AuthorizedTabs instead of one step, leaving the onboarding flow entirely.
    return previousState to {
      (model as ScanGoOnboardingModelImpl).markFirstOpen()
      (router as ConductorAppRouter).popTo(SparRoute.AuthorizedTabs).invoke()
      null
    }
  }

  private fun processViewPagerButtonVisibility(
    previousState: ScanGoOnboardingScreen.ViewState,
    action: ViewPagerButtonVisibility
  ): Pair<ScanGoOnboardingScreen.ViewState, Function0<ScreenAction?>> {
    // For example, isVisible = true gives visibleExitButton = true while isFirstStart is copied
    // over unchanged.
    return previousState.copy(visibleExitButton = action.isVisible) to {
      (model as ScanGoOnboardingModelImpl).markFirstOpen()
      null
    }
  }
}
