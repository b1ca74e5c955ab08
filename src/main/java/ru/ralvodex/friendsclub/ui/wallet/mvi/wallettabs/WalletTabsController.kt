/*
 * Hosts the wallet's bottom-navigation tabs: a child router inside tabContainer shows one
 * controller per tab, while the presenter's view state decides which tab is selected. render
 * applies the selected tab and the QR button look, and selectTab highlights the menu item and
 * swaps the child controller. The change listener maps whatever controller the child router ends
 * up showing back to a tab and sends it as a select intent, so navigation inside the container
 * reaches the state. selectedTab and selectedControllerId are shared by selectTab and the listener
 * so that one change is not handled twice. createPresenter reads screenScope, so onRootViewCreated
 * must open it first.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.Router
import io.reactivex.Observable
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviConductorLifecycleListener
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.WalletTab
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ControllerWalletTabsBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletController
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.DorsaNiaController
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeController
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.WalletActionsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.DorsaNiaKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.WalletActionsKey
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router as AppRouter
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import toothpick.Scope
import toothpick.Toothpick
import ui.events.WalletTabsNavListener
import ui.events.WindowInsetsApplier

class WalletTabsController: BaseMviController<WalletTabsScreen.ViewState, WalletTabsScreen.View, WalletTabPresenter>(),
        WalletTabsScreen.View
{

    // Opened from the parent scope in onRootViewCreated; createPresenter takes schedulers,
    // analytics, deeplinks and the app router from it, and reading it earlier throws because it is
    // lateinit.
    private lateinit var screenScope: Scope
    // The instanceId of the controller this class last put on top of the child router; selectTab
    // and the change listener both compare against it to tell a change already handled from a new
    // one.
    private var selectedControllerId: String? = null
    // The tab last applied; together with selectedControllerId it lets selectTab return early when
    // that tab is already on top.
    private var selectedTab: WalletTab? = null
    // The dispatcher is given this controller, and render calls selectTab and applyQrTabButton
    // through it.
    private val diffDispatcher = ViewStateDiffDispatcher().apply { controller = this@WalletTabsController }
    // Kept in a field so selectTab can detach and reattach this same instance around a
    // programmatic selection.
    private val navigationListener = WalletTabsNavListener(this)
    // Null until onRootViewCreated, so every call through it is null-safe.
    private var mainRouter: Router? = null
    private val binding get() = viewBinding as ControllerWalletTabsBinding

    // Keeps the selected tab in sync with the controller shown by the child router
    private val controllerChangeListener = object : ControllerChangeHandler.ControllerChangeListener {
        override fun onChangeStarted(
                to: Controller?,
                from: Controller?,
                isPush: Boolean,
                container: ViewGroup,
                handler: ControllerChangeHandler
        ) {}

        override fun onChangeCompleted(
                to: Controller?,
                from: Controller?,
                isPush: Boolean,
                container: ViewGroup,
                handler: ControllerChangeHandler
        ) {
            // A change to the controller selectTab just installed is already in the state, so it
            // returns here and sends no intent; without this, render and the listener would feed
            // each other.
            if (selectedControllerId == to?.instanceId) return
            // History gets null parameters because the controller type alone does not tell which
            // parameters were used.
            val tab = when (to) {
                is WalletController -> WalletTab.Main
                is OperationsController -> WalletTab.History(null)
                is QrCodeController -> WalletTab.Pay
                is WalletActionsController -> WalletTab.Operations
                is DorsaNiaController -> WalletTab.Settings
                else -> null
            }

            // Any other controller, for example one pushed over a tab, leaves the selection as it
            // is.
            if (tab == null) return

            selectedControllerId = to?.instanceId
            selectedTab = tab

            // Index 0 lets the presenter learn of navigation done inside the container; popping
            // from Operations back to the wallet root, for example, emits Main here.
            events.accept(0 to tab)
        }
    }

    // 0 carries a tab reached by navigation or picked by the user, 1 the tab selectTab applied.
    override fun selectTabIntent(): Observable<WalletTab> = events.filterMapByIndex(0)

    override fun updateHighlightedTabIntent(): Observable<WalletTab> = events.filterMapByIndex(1)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        ControllerWalletTabsBinding.inflate(inflater, container, false)

    /**
     * The presenter holds the tab the user is on; it stays with the controller, not the view, so a
     * screen pushed over the wallet (the Settings tab's FAQ) and closed again brings back that tab.
     */
    override fun getMosbyLifecycleListener(): Controller.LifecycleListener =
        BaseMviConductorLifecycleListener<WalletTabsScreen.View, WalletTabPresenter>(this).apply { keepsPresenter = true }

    // With createIfNeeded true, getChildRouter returns the router already bound to tabContainer
    // when the view is built again, so its back stack survives and only the listener is added
    // anew.
    override fun onRootViewCreated(rootView: View) {
        screenScope = Toothpick.openScope(getParentScope())
        mainRouter = getChildRouter(binding.tabContainer, null, true)?.apply {
            addChangeListener(controllerChangeListener)
        }
        // The floating button always forces a refresh, whatever state the QR button is in.
        binding.qrCodeButton.setOnClickListener {
            refreshQrTab(true)
        }
        binding.navigation.setOnNavigationItemSelectedListener(navigationListener)
        // Reselection goes to a separate listener instance, which selectTab never detaches.
        binding.navigation.setOnNavigationItemReselectedListener(WalletTabsNavListener(this))
        binding.navigation.setOnApplyWindowInsetsListener(WindowInsetsApplier(0))
    }

    // stateHolder holds the last rendered state; when it is null everything is applied, otherwise
    // only changed fields, so going from Main to Pay with the same QR state calls only
    // selectTab(Pay).
    override fun render(viewState: WalletTabsScreen.ViewState) {
        val oldState = this.stateHolder as WalletTabsScreen.ViewState?
        stateHolder = viewState
        val controller = diffDispatcher.controller

        if (oldState == null) {
            controller.selectTab(viewState.selectedTab)
            controller.applyQrTabButton(viewState.qrTabButtonState)
            return
        }

        val tab = viewState.selectedTab
        val qrTabButton = viewState.qrTabButtonState

        // Only changed fields are applied.
        if (tab != oldState.selectedTab) {
            controller.selectTab(viewState.selectedTab)
        }
        if (
            qrTabButton != oldState.qrTabButtonState
        ) {
            controller.applyQrTabButton(qrTabButton)
        }
    }

    // The when is exhaustive, so the route can open only Main, Pay or History directly; Operations
    // and Settings are reached only from inside the screen.
    override fun createPresenter(): WalletTabPresenter {
        // The cast fails unless this screen was created through WalletTabsKey.
        val screenKey = getScreenKey() as WalletTabsKey
        val tab = when (screenKey.tab) {
            SparRoute.KDTabs.Tab.Main -> WalletTab.Main
            SparRoute.KDTabs.Tab.Qrcode -> WalletTab.Pay
            SparRoute.KDTabs.Tab.History  -> WalletTab.History(null)
        }

        return WalletTabPresenter(
                tab,
                screenScope.getInstance(AppSchedulers::class.java),
                screenScope.getInstance(AnalyticsService::class.java),
                screenScope.getInstance(DeeplinksModel::class.java),
                screenScope.getInstance(AppRouter::class.java) as AppRouter<Route, RouteContext>
        )
    }

    // Event 2001 reaches the QR controller only while it is on top of the child router; called
    // with the default false, it fires only while the button shows SCANNING.
    internal fun refreshQrTab(isRefresh: Boolean = false) {
        if (
            isRefresh ||
            (stateHolder as WalletTabsScreen.ViewState?)?.qrTabButtonState == WalletTabsScreen.QrTabButtonState.SCANNING
        ) {
            (mainRouter?.backstack?.lastOrNull()?.controller as? QrCodeController)
                ?.events?.accept(2001 to Unit)
        }
    }

    // Title and icon come from the same state, so DEFAULT and SCANNING switch both together.
    fun applyQrTabButton(state: WalletTabsScreen.QrTabButtonState) {
        with(binding) {
            navigation.menu.findItem(R.id.qr_code_menu).title =
                    applicationContext!!.getString(state.titleResId)
            qrCodeButton.setImageResource(state.iconResId)
        }
    }

    internal fun selectTab(tab: WalletTab) {
        // Sent before the early return below, so the presenter hears of every tab applied even
        // when the container is left as it is.
        events.accept(1 to tab)

        val menuId = when (tab) {
            WalletTab.Main -> R.id.main_menu
            is WalletTab.History -> R.id.history_menu
            WalletTab.Pay -> R.id.qr_code_menu
            WalletTab.Operations -> R.id.operations_menu
            WalletTab.Settings -> R.id.settings_menu
        }

        // Detaching the listener keeps this programmatic highlight from reaching
        // navigationListener as if the user had picked the item.
        if (menuId != binding.navigation.selectedItemId) {
            binding.navigation.setOnNavigationItemSelectedListener(null)
            binding.navigation.selectedItemId = menuId
            binding.navigation.setOnNavigationItemSelectedListener(navigationListener)
        }

        val screenKey: ScreenKey = when (tab) {
            WalletTab.Main -> WalletKey()
            is WalletTab.History -> OperationsKey(tab.parameters)
            WalletTab.Pay -> QrCodeKey(true)
            WalletTab.Operations -> WalletActionsKey()
            WalletTab.Settings -> DorsaNiaKey()
        }

        // For History, the tab's parameters travel into OperationsKey.
        val nextController = screenKey.buildController(getParentScope())

        val previousController = mainRouter?.backstack?.lastOrNull()?.controller

        // Selecting the tab whose controller is already on top keeps it: a view built again (back
        // from a screen pushed over the tabs) selects its tab once more over the kept child router.
        if (selectedTab == tab && selectedControllerId == previousController?.instanceId) {
            return
        }

        // Set before the router changes, so onChangeCompleted matches this id and sends no intent.
        selectedControllerId = nextController.instanceId
        selectedTab = tab

        // The wallet stays at the root: from [Wallet, Operations], selecting Main pops back to
        // [Wallet]; from [Wallet], selecting Pay pushes to [Wallet, QrCode]; selecting History
        // then replaces the top, giving [Wallet, Operations].
        when (nextController) {
            is WalletController -> {
                val rootController = mainRouter?.backstack?.firstOrNull()?.controller
                when (rootController) {
                    is WalletController -> {
                        // The freshly built WalletController goes unused, so the id switches to
                        // the root's, which is what popToRoot shows and what the listener will
                        // see.
                        selectedControllerId = rootController.instanceId
                        mainRouter?.popToRoot()
                    }
                    else -> mainRouter?.setRoot(RouterTransaction.with(nextController).apply {
                        pushChangeHandler(FadeChangeHandler())
                        popChangeHandler(FadeChangeHandler())
                    })
                }
            }
            else -> {
                when (previousController) {
                    is WalletController -> mainRouter?.pushController(RouterTransaction.with(nextController).apply {
                        pushChangeHandler(FadeChangeHandler())
                        popChangeHandler(FadeChangeHandler())
                    })
                    else -> mainRouter?.replaceTopController(RouterTransaction.with(nextController).apply {
                        pushChangeHandler(FadeChangeHandler())
                        popChangeHandler(FadeChangeHandler())
                    })
                }
            }
        }
    }

    override fun onDestroyView(view: View) {
        // Pairs with the addChangeListener in onRootViewCreated, since the child router and its
        // back stack outlive this view.
        mainRouter?.removeChangeListener(controllerChangeListener)
        super.onDestroyView(view)
    }
}
