/*
 * Shows purchase and bonus history on a tabbed two-page pager and sends user input to
 * HistoryTabsPresenter as one events stream of tagged pairs: tab selections tagged 0 and filter
 * clicks tagged 1, read back out by tabSelectedIntent and filterIntent. States return through
 * render, which moves the tab without re-emitting a selection. The presenter comes from a
 * per-instance screen scope that holds Params from HistoryTabsKey and the purchase history domain
 * module.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller
import com.google.android.material.tabs.TabLayout
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.history.di.DomainPurchaseHistoryModule
import ru.ralvodex.friendsclub.ui.core.common.CommonRouterPagerAdapter
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.BonusesHistoryKey
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.HistoryTabsControllerBinding
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.PurchaseHistoryKey
import toothpick.config.Module
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType

class HistoryTabsController : ScopedMviController<HistoryTabsScreen.ViewState, HistoryTabsScreen.View, HistoryTabsPresenter>(), HistoryTabsScreen.View {

    /**
     * render reaches the binding and the tab listener through this dispatcher, whose controller is
     * this instance.
     */
    private val dispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher()

    init {
        dispatcher.controller = this
        // The pages' scopes are the parent scopes of the cheques they push, so the view, whose
        // pager holds the pages, stays while a cheque is over it, as the sales pager's does.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Kept as a single instance because render removes and re-adds this exact listener.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Tag 0 must match the one tabSelectedIntent reads.
            events.accept(0 to tab.position)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }
    }

    val binding: HistoryTabsControllerBinding
        get() = viewBinding as HistoryTabsControllerBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return HistoryTabsControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        with(binding) {
            toolbar.setNavigationOnClickListener { router.handleBack() }
            toolbar.inflateMenu(R.menu.profile_transactions_menu)
            // The filter opens for the history on the current page.
            toolbar.setOnMenuItemClickListener {
                // Tag 1 feeds filterIntent; page 1 gives FilterType.BONUSES, and any other page,
                // e.g. 0, gives PURCHASES.
                events.accept(1 to if (viewPager.currentItem == 1) FilterType.BONUSES else FilterType.PURCHASES)
                true
            }

            tabLayout.addOnTabSelectedListener(tabSelectedListener)
            tabLayout.setupWithViewPager(viewPager)
            // Page order fixes the tab positions, purchases at 0 and bonuses at 1, matching the
            // filter check above and the presenter's tab indexes.
            val pageKeys = listOf<ScreenKey>(PurchaseHistoryKey(), BonusesHistoryKey())
            // screenScope must exist by the time the view is created, or the non-null assertion
            // throws.
            viewPager.adapter = object : CommonRouterPagerAdapter(
                this@HistoryTabsController,
                pageKeys,
                screenScope!!.name as String
            ) {
                // Any position without a branch throws, so a new page needs a title here.
                override fun getPageTitle(position: Int): CharSequence {
                    return when (position) {
                        0 -> resources!!.getString(R.string.history_tab_purchase)
                        1 -> resources!!.getString(R.string.history_tab_bonuses)
                        2 -> resources!!.getString(R.string.history_tab_anniversary)
                        else -> throw IllegalArgumentException("Not defined page title for page $position")
                    }
                }
            }
        }
    }

    /**
     * Stores the state and selects a tab only on the first render or when the index changes, e.g.
     * going from 0 to 1 selects tab 1, while a repeated index of 1 does nothing.
     */
    override fun render(state: HistoryTabsScreen.ViewState) {
        // Read before stateHolder is overwritten; null means this is the first render.
        val previousState = stateHolder as HistoryTabsScreen.ViewState?
        stateHolder = state
        val controller = dispatcher.controller
        if (previousState == null || state.selectedTabIndex != previousState.selectedTabIndex) {
            val tabLayout = controller.binding.tabLayout
            val listener = controller.tabSelectedListener
            // Select the tab silently so that no tab-selected event is emitted
            tabLayout.removeOnTabSelectedListener(listener)
            // An emitted selection would return as another OpenTab and log the tab view again; if
            // no tab exists at the index, nothing is selected.
            tabLayout.getTabAt(state.selectedTabIndex)?.select()
            tabLayout.addOnTabSelectedListener(listener)
        }
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        // hashCode here belongs to this config object, one per controller, so each controller
        // normally gets its own scope name.
        override val parentScopeName: String? = "HistoryTabsScreenScope${hashCode()}"

        override fun getLayoutId(): Int = R.layout.history_tabs_controller

        override val presenterClass: Class<*>
            get() = HistoryTabsPresenter::class.java

        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // The screen key must be a HistoryTabsKey or the cast throws; its fromProfile
                    // becomes the Params the presenter uses for analytics.
                    val key = getScreenKey() as HistoryTabsKey
                    module
                        .bind(HistoryTabsScreen.Params::class.java)
                        .toInstance(HistoryTabsScreen.Params(key.fromProfile))
                }
            }

        override val extraModules: List<Module>
            get() = listOf(DomainPurchaseHistoryModule())
    }

    override fun tabSelectedIntent(): Observable<Int> = events.filterMapByIndex(0)

    override fun filterIntent(): Observable<FilterType> = events.filterMapByIndex(1)

    override fun createPresenter(): HistoryTabsPresenter {
        return screenScope!!.getInstance(HistoryTabsPresenter::class.java)
    }

    /**
     * Listeners are cleared first, so nothing reaches the presenter while the pager link and the
     * adapter are removed, all before the base teardown.
     */
    override fun onDestroyView(view: View) {
        val tabLayout = binding.tabLayout
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.setupWithViewPager(null)
        binding.viewPager.adapter = null

        super.onDestroyView(view)
    }
}
