/*
 * Hosts the bottom-navigation tabs for a user who is not signed in, showing each tab's screen as
 * the only root of a child router. A tap goes through tabSelectListener, which switches the child
 * screen at once and also sends the tab to the presenter through the tabSelections relay. The
 * presenter's state comes back through render, which compares it with the last rendered state in
 * stateHolder and acts only on fields that changed. Both paths share selectTab. The presenter's
 * dependencies come from a scope opened in onRootViewCreated, so that method must run before
 * createPresenter.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviConductorLifecycleListener
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.UnauthorizedTab
import ru.ralvodex.friendsclub.domain.entities.update.CheckUpdateResponse
import ru.ralvodex.friendsclub.domain.launch.LaunchModel
import ru.ralvodex.friendsclub.domain.notifications.NotificationsModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.PhoneInputKey
import ru.ralvodex.friendsclub.ui.authentication.mvi.welcome.WelcomeKey
import ru.ralvodex.friendsclub.ui.core.notifications.SparUpdateProcessor
import ru.ralvodex.friendsclub.ui.core.utils.openInBrowser
import ru.ralvodex.friendsclub.ui.help.mvi.main.HelpKey
import ru.ralvodex.friendsclub.ui.sale.mvi.pager.PagerKey
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.MapTabsKey
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.R
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.databinding.UnauthorizedTabsControllerBinding
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.UnauthorizedTabsScreen.ViewState
import toothpick.Scope
import toothpick.Toothpick

class UnauthorizedTabsController :
    BaseMviController<ViewState, UnauthorizedTabsScreen.View, UnauthorizedTabsPresenter>(),
    UnauthorizedTabsScreen.View {

    /**
     * Evaluated on every read, and the cast assumes the base class holds the binding inflated in
     * createViewBinding.
     */
    private val screenBinding get() = viewBinding as UnauthorizedTabsControllerBinding
    /**
     * Assigned in onRootViewCreated; createPresenter reads it, so calling that first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenScope: Scope
    /**
     * Null until onRootViewCreated; while it is null, the router calls in selectTab do nothing.
     */
    private var router: Router? = null
    private val diffDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher().also { it.controller = this }
    /**
     * Tabs the user tapped, for the presenter.
     */
    private val tabSelections = PublishRelay.create<UnauthorizedTab>()
    /**
     * Maps the tapped menu item to a tab. An id that matches no tab gives null and is ignored, so
     * nothing is switched or reported.
     */
    private val tabSelectListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.unauthorized_tabs_login_tab_item -> UnauthorizedTab.LOGIN
            R.id.unauthorized_tabs_sales_tab_item -> UnauthorizedTab.SALES
            R.id.unauthorized_tabs_map_tab_item -> UnauthorizedTab.MAP
            R.id.unauthorized_tabs_help_tab_item -> UnauthorizedTab.HELP
            else -> null
        }?.let { tab ->
            selectTab(tab)
            // The presenter hears of the tap only after selectTab has already replaced the child
            // screen here.
            tabSelections.accept(tab)
        }
        // Returning true tells BottomNavigationView to mark the tapped item as selected, even for
        // an id that matched no tab.
        true
    }
    /**
     * instanceId of the controller that selectTab last set as the router root; null until the
     * first selectTab.
     */
    private var currentTag: String? = null
    /**
     * Tab that currentTag belongs to; selectTab compares against it to detect a reselect.
     */
    private var currentTab: UnauthorizedTab? = null

    /**
     * The presenter holds the tab the guest is on; it stays with the controller, not the view, so a
     * screen pushed over the tabs and closed again brings back that tab rather than the initial one.
     */
    override fun getMosbyLifecycleListener(): Controller.LifecycleListener =
        BaseMviConductorLifecycleListener<UnauthorizedTabsScreen.View, UnauthorizedTabsPresenter>(this).apply { keepsPresenter = true }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        // Passing false leaves attaching the inflated root to the container to the caller, so the
        // view is not added twice.
        return UnauthorizedTabsControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        // createPresenter resolves all seven of its dependencies from this scope.
        screenScope = Toothpick.openScope(getParentScope())
        // With true, a child router is created for the container if none exists yet; an existing
        // one is reused together with its back stack.
        router = getChildRouter(screenBinding.container, null, true)
        screenBinding.bottomNavigationView.setOnNavigationItemSelectedListener(tabSelectListener)
        // This listener replaces the view's own insets handling and passes the insets through
        // unchanged, so the navigation bar adds no padding of its own for system insets.
        screenBinding.bottomNavigationView.setOnApplyWindowInsetsListener { _, insets -> insets }
    }

    // Only the parts of the state that differ from the previously rendered one are applied
    override fun render(viewState: ViewState) {
        // A null stateHolder means this is the first render, so every field is applied; after
        // that, each field is applied only if it differs from the stored state.
        val previousViewState = stateHolder as ViewState?
        if (previousViewState == null) {
            // The first render always selects the tab, which also installs that tab's root screen
            // in the child router.
            selectTab(viewState.selectedTab)

            // Setting selectedItemId while the listener is attached runs tabSelectListener, which
            // switches to LOGIN and reports it to the presenter. PHONE shares the login item id,
            // so on PHONE this check fails and nothing changes.
            if (viewState.setTabLogin && screenBinding.bottomNavigationView.selectedItemId != R.id.unauthorized_tabs_login_tab_item) {
                screenBinding.bottomNavigationView.selectedItemId = R.id.unauthorized_tabs_login_tab_item
            }

            val checkState = viewState.checkState
            // The prompt shows only for content. If the content is not a CheckUpdateResponse, the
            // cast throws, and a missing activity skips the prompt.
            if (checkState != null && checkState.isContent) {
                activity?.let {
                    SparUpdateProcessor.showUpdatePrompt(
                        it,
                        checkState.requireContent() as CheckUpdateResponse
                    )
                }
            }

            val url = viewState.url
            val currentActivity = activity!!
            // A null url opens nothing.
            if (url != null) {
                currentActivity.openInBrowser(url)
            }
        } else {
            val selectedTab = viewState.selectedTab
            // Acting only on a change means two states in a row with the same tab do not rebuild
            // the child screen or reset its back stack.
            if (selectedTab != previousViewState.selectedTab) {
                selectTab(selectedTab)
            }

            val setTabLogin = viewState.setTabLogin
            // Only a false-to-true change moves the selection. While the value stays true, a user
            // who moved to another tab is not pulled back to login.
            if (setTabLogin != previousViewState.setTabLogin) {
                if (setTabLogin) {
                    if (screenBinding.bottomNavigationView.selectedItemId != R.id.unauthorized_tabs_login_tab_item) {
                        screenBinding.bottomNavigationView.selectedItemId =
                            R.id.unauthorized_tabs_login_tab_item
                    }
                }
            }

            val checkState = viewState.checkState
            // The comparison uses equals, so a new check state equal to the previous one does not
            // show the prompt again.
            if (checkState != previousViewState.checkState) {
                if (checkState != null && checkState.isContent) {
                    activity?.let {
                        SparUpdateProcessor.showUpdatePrompt(
                            it,
                            checkState.requireContent() as CheckUpdateResponse
                        )
                    }
                }
            }

            val url = viewState.url
            // The same url twice in a row is opened once. To reopen it, the state has to pass
            // through another value, such as null, in between.
            if (url != previousViewState.url) {
                val currentActivity = activity!!
                if (url != null) {
                    currentActivity.openInBrowser(url)
                }
            }
        }
        // Stored only after everything has been applied, so the next render compares against this
        // state.
        stateHolder = viewState
    }

    /**
     * Emits taps and the login switch done in render, but not selectTab calls, because selectTab
     * detaches the listener while it moves the selection.
     */
    override fun tabSelectedIntent(): Observable<UnauthorizedTab> = tabSelections

    /**
     * Moves the bar's selection, builds a new controller for the tab and installs it as the
     * router's only root. The exception is a reselect of a tab whose controller is still the root:
     * then only the screens above that root are popped.
     */
    private fun selectTab(tab: UnauthorizedTab) {
        val itemId = when (tab) {
            UnauthorizedTab.LOGIN -> R.id.unauthorized_tabs_login_tab_item
            // PHONE highlights the same item as LOGIN but shows a different screen.
            UnauthorizedTab.PHONE -> R.id.unauthorized_tabs_login_tab_item
            UnauthorizedTab.SALES -> R.id.unauthorized_tabs_sales_tab_item
            UnauthorizedTab.MAP -> R.id.unauthorized_tabs_map_tab_item
            UnauthorizedTab.HELP -> R.id.unauthorized_tabs_help_tab_item
        }

        // The listener is detached so that selecting the item here does not trigger it
        screenBinding.bottomNavigationView.setOnNavigationItemSelectedListener(null)
        screenBinding.bottomNavigationView.selectedItemId = itemId
        // Reattaching restores tap handling; without this step the bar would stop reporting taps.
        screenBinding.bottomNavigationView.setOnNavigationItemSelectedListener(tabSelectListener)

        val screenKey: ScreenKey = when (tab) {
            UnauthorizedTab.LOGIN -> WelcomeKey()
            UnauthorizedTab.PHONE -> PhoneInputKey()
            UnauthorizedTab.SALES -> PagerKey(true)
            UnauthorizedTab.MAP -> MapTabsKey(MapTabsKey.MapType.SimpleShopType(false))
            UnauthorizedTab.HELP -> HelpKey(true)
        }

        // Built before the reselect check, so a reselect that pops to root throws this controller
        // away unused.
        val screenController = screenKey.buildController(getParentScope())

        // On a reselect, if the stored tag matches the one read from the router, popToRoot() runs and
        // nothing is pushed.
        val tabToSet = if (currentTab == tab) {
            val currentTag = currentTag
            // firstOrNull is the bottom entry of the back stack, which is the root installed by
            // setRoot below. An empty back stack gives null.
            val topTaggedController = router?.backstack?.firstOrNull()?.controller?.instanceId

            if (currentTag == topTaggedController) {
                // Removes every screen pushed above the tab's root. The return keeps currentTag
                // and currentTab as they are and installs nothing.
                router?.popToRoot()
                return
            } else {
                // The router's root is no longer the recorded controller, so the tab gets a new
                // one even though it is the same tab.
                screenController
            }
        } else {
            screenController
        }

        // Recorded before setRoot, so the next reselect is compared against this controller's
        // instanceId.
        this.currentTag = tabToSet.instanceId
        this.currentTab = tab

        // setRoot replaces the whole back stack with the new controller, fading both on push and
        // on pop.
        router?.setRoot(
            RouterTransaction.with(tabToSet).pushChangeHandler(FadeChangeHandler()).popChangeHandler(FadeChangeHandler())
        )
    }

    /**
     * Relies on screenScope from onRootViewCreated; each dependency comes from that scope or the
     * scopes above it.
     */
    override fun createPresenter(): UnauthorizedTabsPresenter {
        return UnauthorizedTabsPresenter(
            appSchedulers = screenScope.getInstance(AppSchedulers::class.java),
            resourceReader = screenScope.getInstance(ResourceReader::class.java),
            notificationsModel = screenScope.getInstance(NotificationsModel::class.java),
            analyticsService = screenScope.getInstance(AnalyticsService::class.java),
            deeplinksModel = screenScope.getInstance(DeeplinksModel::class.java),
            tabChangeModel = screenScope.getInstance(TabChangeModel::class.java),
            launchModel = screenScope.getInstance(LaunchModel::class.java)
        )
    }
}
