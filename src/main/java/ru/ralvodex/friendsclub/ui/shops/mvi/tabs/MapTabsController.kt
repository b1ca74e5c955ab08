/*
 * Hosts a two-tab shops screen whose toolbar and tabs turn user actions into numbered events for
 * the presenter, and whose child router shows the map or the list. Rendered view states drive
 * selectTab, which syncs the TabLayout and swaps the child controller. The MapTabsKey type chooses
 * the toolbar setup and which DI modules back the screen scope. Tab, back and menu events share
 * one event stream and are told apart only by their integer ids.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.google.android.material.tabs.TabLayout
import entities.Params
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.shops.DeliveryShopsModelImpl
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.domain.shops.ShopsModelImpl
import ru.ralvodex.friendsclub.domain.shops.di.DomainDeliveryShopsModule
import ru.ralvodex.friendsclub.domain.shops.di.DomainShopsModule
import ru.ralvodex.friendsclub.domain.shops.di.SettingsShops
import ru.ralvodex.friendsclub.domain.shops.di.SettingsShopsValue
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesDeliveryShopBindings
import ru.ralvodex.friendsclub.repository.shops.di.RepositoriesShopsBindings
import ru.ralvodex.friendsclub.ui.shops.mvi.R
import ru.ralvodex.friendsclub.ui.shops.mvi.databinding.MapTabsControllerBinding
import ru.ralvodex.friendsclub.ui.shops.mvi.list.ShopsListKey
import ru.ralvodex.friendsclub.ui.shops.mvi.map.MapKey
import toothpick.config.Module

class MapTabsController :
    ScopedMviController<MapTabsScreen.ViewState, MapTabsScreen.View, MapTabsPresenter>(),
    MapTabsScreen.View {

    val binding: MapTabsControllerBinding get() = viewBinding as MapTabsControllerBinding
    /**
     * Class of the last key put into the child router; stays null until the first selectTab, so
     * the first call always sets a root.
     */
    private var currentKey: ScreenKey? = null
    private val diffDispatcher = ViewStateDiffDispatcher().apply { controller = this@MapTabsController }

    /**
     * Forwards only real selections as TAB_SELECT_EVENT with the tab index; reselecting the
     * current tab sends nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            events.accept(TAB_SELECT_EVENT to tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    override fun onRootViewCreated(rootView: View) {
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)

        binding.toolbar.setNavigationOnClickListener { events.accept(BACK_EVENT to Unit) }
        // The screen key must be a MapTabsKey, or this cast throws ClassCastException.
        val type = (getScreenKey() as MapTabsKey).type
        // The scan menu is added for every type except DeliveryShopType, and its clicks send event
        // id 1, which filterClicks listens for.
        if ( type !is MapTabsKey.MapType.DeliveryShopType) {
            binding.toolbar.inflateMenu(R.menu.menu_scan)
            binding.toolbar.setOnMenuItemClickListener {
                events.accept(1 to Unit)
                true
            }
        }
        // Only SimpleShopType can turn navigation off; DeliveryShopType always gets it.
        val enableNavigation = if(type is MapTabsKey.MapType.SimpleShopType) {
            type.enableNavigation
        } else true
        // The title starts 16dp from the edge with no navigation icon and 56dp when an icon is
        // shown.
        val barInsets = if(!enableNavigation ) {
            resources!!.getDimensionPixelSize(R.dimen.indent_16dp)
        } else {
            resources!!.getDimensionPixelSize(R.dimen.indent_56dp)
        }
        binding.toolbar.setContentInsetsAbsolute(barInsets,0)

        if(enableNavigation) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            binding.toolbar.setNavigationOnClickListener { events.accept(BACK_EVENT to Unit) }
        }
    }

    /**
     * Always consumes the back press, so backPressed decides what back does.
     */
    override fun handleBack(): Boolean {
        events.accept(BACK_EVENT to Unit)
        return true
    }

    override val backPressed: Observable<Unit>
        get() = events.filterEvents(BACK_EVENT)

    override val filterClicks: Observable<Unit>
        get() = events.filterEvents(1)

    override val tabSelected: Observable<Int>
        get() = events.filterMapByIndex(TAB_SELECT_EVENT)

    /**
     * The first render always selects a tab; later renders do so only when currentTabIndex
     * changes, so the child router is not rebuilt on unrelated state updates.
     */
    override fun render(viewState: MapTabsScreen.ViewState) {
        val previousViewState = stateHolder as MapTabsScreen.ViewState?
        stateHolder = viewState
        with(diffDispatcher) {
            if (previousViewState == null) {
                controller.selectTab(viewState.currentTabIndex)
            } else if (viewState.currentTabIndex != previousViewState.currentTabIndex) {
                controller.selectTab(viewState.currentTabIndex)
            }
        }
    }

    /**
     * The child router is created if needed in binding.container.
     */
    fun selectTab(position: Int) {
        val childRouter: Router = this.getChildRouter(binding.container, null, true)!!
        with(binding.tabLayout) {
            // The listener is detached while the tab is selected from code, so the selection is
            // not sent back to the presenter as a new TAB_SELECT_EVENT, which could loop.
            removeOnTabSelectedListener(tabSelectedListener)
            getTabAt(position)?.select()
            addOnTabSelectedListener(tabSelectedListener)
        }

        // Tab 0 shows the map and tab 1 the list; any other index, such as 2, throws.
        val key: ScreenKey = when (position) {
            0 -> MapKey()
            1 -> ShopsListKey()
            else -> throw IllegalArgumentException("Unknown tab index: $position")
        }
        // Matching is by key class, not equality: reselecting the tab already shown only calls popToRoot()
        // and pushes nothing new.
        if (currentKey != null && currentKey!!::class.java == key::class.java) {
            childRouter.popToRoot()
            return
        } else {
            currentKey = key
        }
        // setRoot replaces the child stack, with a fade both ways, and the new controller gets the
        // screen scope name.
        childRouter.setRoot(RouterTransaction
            .with(key.buildController(screenScope!!.name as String))
            .pushChangeHandler(FadeChangeHandler())
            .popChangeHandler(FadeChangeHandler()))
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return MapTabsControllerBinding.inflate(inflater, container, false)
    }

    /**
     * Needs screenScope to be set; the presenter comes from that scope, which scopedConfig fills.
     */
    override fun createPresenter(): MapTabsPresenter = screenScope!!.getInstance(MapTabsPresenter::class.java)

    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val presenterClass: Class<*> get() = MapTabsPresenter::class.java

            override val moduleBindings: ToothpickModuleBindings
                get() = object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        // Params gets the screen scope name, the same name passed to child
                        // controllers in selectTab.
                        module.bind(Params::class.java).toInstance(Params(screenScope!!.name as String))
                    }
                }

            // SimpleShopType binds ShopsModelImpl with SettingsShopsValue(false); DeliveryShopType
            // binds DeliveryShopsModelImpl with SettingsShopsValue(true), each as a singleton
            // ShopsModel in the scope.
            override val extraModules: List<Module> get() {
                val type = (getScreenKey() as MapTabsKey).type
                return when (type) {
                    is MapTabsKey.MapType.SimpleShopType -> {
                        val module = DomainShopsModule()
                        RepositoriesShopsBindings.bindInto(module)
                        module.bind(SettingsShopsValue::class.java).withName(SettingsShops::class.java).toInstance(SettingsShopsValue(false))
                        module.bind(ShopsModel::class.java).to(ShopsModelImpl::class.java).singleton()
                        return listOf(module)
                    }
                    MapTabsKey.MapType.DeliveryShopType -> {
                        val module = DomainDeliveryShopsModule()
                        RepositoriesDeliveryShopBindings.bindInto(module)
                        module.bind(SettingsShopsValue::class.java).withName(SettingsShops::class.java).toInstance(SettingsShopsValue(true))
                        module.bind(ShopsModel::class.java).to(DeliveryShopsModelImpl::class.java).singleton()
                        return listOf(module)
                    }
                }
            }
        }

    /**
     * The ids must stay distinct from each other and from the literal 1 used for menu clicks.
     */
    internal companion object {
        const val TAB_SELECT_EVENT = 0
        const val BACK_EVENT = 2
    }
}
