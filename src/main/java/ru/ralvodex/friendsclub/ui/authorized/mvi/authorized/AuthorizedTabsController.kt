/*
 * Hosts the signed-in screen: a bottom navigation bar above a child Conductor router that shows
 * one screen per tab. The presenter's dependencies come from a Toothpick scope opened in
 * onRootViewCreated, so that call must come before createPresenter. View events are pushed into
 * `events` as index/value pairs and read back as filtered observables. Each render goes through
 * ViewStateDiffDispatcher, which applies every field on the first render and afterwards only the
 * fields that changed. selectTab and openShopTab share topControllerId, selectedTab and currentKey
 * to decide whether to replace the router's root; the first two also survive saved instance state.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import io.reactivex.Observable

import app.ui.clicklisteners.DispatchingClickListener
import ui.events.WindowInsetsApplier
import app.ui.popups.AuthorizedTabsRelayAction
import app.ui.popups.BottomNavListener

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviConductorLifecycleListener
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router as AppRouter
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.domain.entities.ShopTabContent
import ru.ralvodex.friendsclub.domain.entities.update.CheckUpdateResponse
import ru.ralvodex.friendsclub.domain.keyboard.KeyboardModel
import ru.ralvodex.friendsclub.domain.launch.LaunchModel
import ru.ralvodex.friendsclub.domain.notifications.NotificationsModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.authorized.mvi.R
import ru.ralvodex.friendsclub.ui.authorized.mvi.databinding.AuthorizedTabsControllerBinding
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardKey
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketPageKey
import ru.ralvodex.friendsclub.ui.core.notifications.SparUpdateProcessor
import ru.ralvodex.friendsclub.ui.core.popup.PopupDialog
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.openCustomTab
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfileKey
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import ru.ralvodex.friendsclub.ui.sale.mvi.pager.PagerKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.MarketPlaceKey

import toothpick.Scope
import toothpick.Toothpick

class AuthorizedTabsController :
    BaseMviController<AuthorizedTabsScreen.ViewState, AuthorizedTabsScreen.View, AuthorizedTabsPresenter>(),
    AuthorizedTabsScreen.View {
  /**
   * Opened in onRootViewCreated. createPresenter reads instances from it and both tab methods pass
   * its name to buildController, so none of them may run before the root view exists.
   */
  private lateinit var screenScope: Scope

  /**
   * Child router over binding.container. It is null from onDestroyView until the next
   * onRootViewCreated, so every call on it uses safe access and does nothing in that gap.
   */
  private var router: Router? = null
  /**
   * Instance id of the controller most recently built by selectTab or openShopTab.
   * hasNoOpenControllers compares it with the router's first backstack entry.
   */
  private var topControllerId: String? = null
  /**
   * Tab whose screen selectTab or openShopTab last made the router root; with topControllerId it
   * decides whether selecting a tab rebuilds it.
   */
  private var selectedTab: AuthorizedTab? = null
  private val diffDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher(this)

  /**
   * Screen key for the DELIVERY tab. It starts as MarketPlaceKey and only openShopTab replaces it.
   */
  private var currentKey: ScreenKey = MarketPlaceKey()
  /**
   * Kept in a field so selectTab can detach and reattach this same instance around a programmatic
   * selection.
   */
  private val navigationListener = BottomNavListener(this)

  val binding: AuthorizedTabsControllerBinding
    get() = viewBinding as AuthorizedTabsControllerBinding

  /**
   * The state rendered last; null before the first render.
   */
  val state: AuthorizedTabsScreen.ViewState?
    get() = stateHolder as AuthorizedTabsScreen.ViewState?

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    // Restored so that, after recreation, hasNoOpenControllers compares against the root of the
    // router whose backstack Conductor restored.
    topControllerId = savedInstanceState.getString(ROUTER_TOP_CONTROLLER_ID)
    selectedTab = savedInstanceState.getSerializable(SELECTED_TAB) as AuthorizedTab?
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString(ROUTER_TOP_CONTROLLER_ID, topControllerId)
    outState.putSerializable(SELECTED_TAB, selectedTab)
  }

  /**
   * The presenter holds the tab the user is on; it stays with the controller, not the view, so a
   * screen pushed over the tabs and closed again brings back that tab rather than the initial one.
   */
  override fun getMosbyLifecycleListener(): Controller.LifecycleListener =
      BaseMviConductorLifecycleListener<AuthorizedTabsScreen.View, AuthorizedTabsPresenter>(this).apply { keepsPresenter = true }

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return AuthorizedTabsControllerBinding.inflate(inflater, container, false)
  }

  @Suppress("LongMethod")
  override fun onRootViewCreated(rootView: View) {
    // The presenter's walletModel is looked up under the name "interceptor" in this scope, after
    // the two wallet modules are installed here.
    screenScope = Toothpick.openScope(getParentScope())
        .apply {
          installModules(
              DomainWalletModule(),
              WalletInterceptorModule(),
          )
        }

    // Passing true creates the router only if none exists for this container. After a view rebuild
    // the existing router and its backstack come back, which the topControllerId check relies on.
    router = getChildRouter(binding.container, null, true)

    binding.authorizedMainBottomNavigation.setOnNavigationItemReselectedListener(BottomNavListener(this))
    binding.authorizedMainBottomNavigation.setOnNavigationItemSelectedListener(navigationListener)
    binding.authorizedMainBottomNavigation.setOnApplyWindowInsetsListener(WindowInsetsApplier(2))
    binding.button.setOnClickListener(DispatchingClickListener(this, 2))
  }

  override fun render(viewState: AuthorizedTabsScreen.ViewState) {
    diffDispatcher.render(viewState)
  }

  @Suppress("UNCHECKED_CAST")
  override fun createPresenter(): AuthorizedTabsPresenter {
    // initTab comes from the AuthorizedTabsKey this controller was opened with. The AppRouter
    // instance is cast to the generic type the presenter takes.
    return AuthorizedTabsPresenter(
        appSchedulers = screenScope.getInstance(AppSchedulers::class.java),
        notificationsModel = screenScope.getInstance(NotificationsModel::class.java),
        deeplinksModel = screenScope.getInstance(DeeplinksModel::class.java),
        resourceReader = screenScope.getInstance(ResourceReader::class.java),
        analyticsService = screenScope.getInstance(AnalyticsService::class.java),
        keyboardModel = screenScope.getInstance(KeyboardModel::class.java),
        launchModel = screenScope.getInstance(LaunchModel::class.java),
        router = screenScope.getInstance(AppRouter::class.java) as AppRouter<Route, RouteContext>,
        tabChangeModel = screenScope.getInstance(TabChangeModel::class.java),
        initTab = (getScreenKey() as AuthorizedTabsKey).tab,
        shopTabRouter = screenScope.getInstance(ShopTabRouter::class.java),
        walletModel = screenScope.getInstance(WalletModel::class.java, "interceptor"),
    )
  }

  /**
   * Each of these properties filters the one shared `events` relay by its index. onAttach pushes
   * 0, onActivityResumed pushes 1, and rendering a url pushes 3, which feeds urlOpenedEvents.
   */
  override val tabSelections: Observable<AuthorizedTab>
    get() = events.filterMapByIndex(2)

  override val tabReselections: Observable<AuthorizedTab>
    get() = events.filterMapByIndex(4)

  override val popupActionClicks: Observable<Unit>
    get() = events.filterEvents(8876)

  override val popupCloseClicks: Observable<Unit>
    get() = events.filterEvents(8875)

  override val urlOpenedEvents: Observable<Unit>
    get() = events.filterEvents(3)

  override val activityResumes: Observable<Unit>
    get() = events.filterEvents(1)

  override val attaches: Observable<Unit>
    get() = events.filterEvents(0)

  override fun onActivityResumed(activity: Activity) {
    events.accept(1 to Unit)
  }

  override fun onAttach(view: View) {
    events.accept(0 to Unit)
  }

  override fun onDestroyView(view: View) {
    // Detaches the selection listener and drops the router before the view goes; both are set up
    // again in the next onRootViewCreated.
    binding.authorizedMainBottomNavigation.setOnNavigationItemSelectedListener(null)
    router = null
    super.onDestroyView(view)
  }

  private class ViewStateDiffDispatcher(val controller: AuthorizedTabsController) {
    fun render(viewState: AuthorizedTabsScreen.ViewState) {
      // The previous state is read before stateHolder is overwritten, and it is the basis for
      // every comparison below.
      val prev = controller.stateHolder as AuthorizedTabsScreen.ViewState?
      controller.stateHolder = viewState
      // First render: there is no previous state, so every field is applied. A null popup, url or
      // shop event simply does nothing here.
      if (prev == null) {
        return with(controller) {
          selectTab(viewState.tab)
          binding.authorizedMainBottomNavigation.isVisible = viewState.areTabsVisible
          viewState.popup?.let {
            PopupDialog.show(
                activity!!,
                it,
                { AuthorizedTabsRelayAction(this, 0).invoke() },
                { AuthorizedTabsRelayAction(this, 1).invoke() },
                true,
            )
          }
          viewState.url?.let {
            // urlOpenedEvents is reported before the custom tab is launched.
            events.accept(3 to Unit)
            activity!!.openCustomTab(it)
          }
          checkState(viewState.checkState)
          openShopTab(viewState.shopTabContent)
        }
      }

      with(controller) {
        val tab = viewState.tab
        val shopTabContent = viewState.shopTabContent
        val updateIsVisible = viewState.checkState

        val popup = viewState.popup
        val url = viewState.url

        // Update tab content
        if (tab != prev.tab) {
          // Example: if the previous tab was CARD and the new one is PROFILE, only
          // selectTab(PROFILE) runs here; an unchanged tab is not touched again.
          selectTab(tab)
        }
        if (viewState.areTabsVisible != prev.areTabsVisible) {
          binding.authorizedMainBottomNavigation.isVisible = viewState.areTabsVisible
        }

        // The popup is shown only when it differs from the previous one. Changing to null shows
        // nothing and does not close a dialog already open.
        if (popup != prev.popup) {
          popup?.let {
            PopupDialog.show(
                activity!!,
                it,
                { AuthorizedTabsRelayAction(this, 0).invoke() },
                { AuthorizedTabsRelayAction(this, 1).invoke() },
                true,
            )
          }
        }

        // A url is opened only when it differs from the previous one, so rendering the same url
        // again does not reopen it.
        if (url != prev.url) {
          if (url != null) {
            events.accept(3 to Unit)
            activity!!.openCustomTab(url)
          }
        }

        if (updateIsVisible != prev.checkState) {
          checkState(updateIsVisible)
        }

        // Update shopTab content
        if (shopTabContent != prev.shopTabContent) {
          // Compared by the event object. Even a repeated object finds its content already cleared
          // by openShopTab, so it opens nothing.
          openShopTab(shopTabContent)
        }
      }
    }
  }

  /**
   * The update prompt appears only for a content state while an activity is attached; a null,
   * loading or error state is ignored.
   */
  private fun checkState(lce: LceStateGeneric<*, *>?) {
    if (lce != null && lce.isContent && activity != null) {
      SparUpdateProcessor.showUpdatePrompt(activity!!, lce.content!! as CheckUpdateResponse)
    }
  }

  private fun selectTab(tab: AuthorizedTab?) {
    if (tab == null) return

    // SALES and PERSONAL_SALES share one menu item and differ only in the PagerKey flag below.
    val menuId = when (tab) {
      AuthorizedTab.CARD -> R.id.card
      AuthorizedTab.SALES, AuthorizedTab.PERSONAL_SALES -> R.id.sales
      AuthorizedTab.COUPONS -> R.id.coupons
      AuthorizedTab.PROFILE -> R.id.profile
      AuthorizedTab.DELIVERY -> R.id.delivery
    }

    with(binding.authorizedMainBottomNavigation) {
      // The listener is off while selectedItemId is set, so this programmatic selection never
      // reaches navigationListener.
      setOnNavigationItemSelectedListener(null)
      selectedItemId = menuId
      setOnNavigationItemSelectedListener(navigationListener)
    }

    val key = when (tab) {
      AuthorizedTab.CARD -> CardKey()
      AuthorizedTab.SALES -> PagerKey(true)
      AuthorizedTab.PERSONAL_SALES -> PagerKey(false)
      // DELIVERY reuses whatever shop screen openShopTab last chose, or MarketPlaceKey if it never
      // ran.
      AuthorizedTab.DELIVERY -> currentKey
      AuthorizedTab.COUPONS -> TicketPageKey()
      AuthorizedTab.PROFILE -> ProfileKey()
    }

    // The same tab whose controller is still the router's first one is not rebuilt
    val hasToReload = selectedTab != tab || hasNoOpenControllers()
    if (!hasToReload) {
      router?.popToRoot()
      return
    }

    val childController = key.buildController(screenScope.name as String)

    // Recorded before setRoot, so the next hasNoOpenControllers call matches the new root.
    topControllerId = childController.instanceId
    selectedTab = tab
    router?.setRoot(
        RouterTransaction.with(childController)
            .pushChangeHandler(FadeChangeHandler())
            .popChangeHandler(FadeChangeHandler()),
    )
  }

  private fun openShopTab(eventShopTab: SingleEvent<ShopTabContent>?) {
    eventShopTab ?: return

    // The event is consumed once
    val content = eventShopTab.content
    // The content is cleared on the shared event object, so only the first render that sees this
    // event acts on it.
    eventShopTab.content = null
    val shopTabContent = content ?: return

    val raw = currentKey
    currentKey = when (shopTabContent) {
      ShopTabContent.SPAR_ONLINE -> CatalogKey()
      ShopTabContent.SPAR_20 -> GoCatalogKey()
      ShopTabContent.MARKETPLACE -> MarketPlaceKey()
    }

    val childController = currentKey.buildController(screenScope.name as String)
    topControllerId = childController.instanceId
    // The root is replaced only when the shop screen type changes. Example: MARKETPLACE while
    // currentKey is already a MarketPlaceKey leaves the router as it is.
    if (currentKey.javaClass != raw.javaClass) {
      // The router now shows the delivery tab's screen, so selecting that tab keeps it.
      selectedTab = AuthorizedTab.DELIVERY
      router?.setRoot(
          RouterTransaction.with(childController)
              .pushChangeHandler(FadeChangeHandler())
              .popChangeHandler(FadeChangeHandler()),
      )
    }

  }

  /**
   * Compares the instance id of the first backstack entry with topControllerId; a missing router
   * or an empty backstack gives null there.
   */
  private fun hasNoOpenControllers(): Boolean {
    return router?.backstack?.firstOrNull()?.controller?.instanceId != topControllerId
  }

  private companion object {
    /**
     * Bundle keys for the two fields kept across saved instance state.
     */
    private const val ROUTER_TOP_CONTROLLER_ID = "ROUTER_TOP_CONTROLLER_ID"
    private const val SELECTED_TAB = "SELECTED_TAB"
  }
}
