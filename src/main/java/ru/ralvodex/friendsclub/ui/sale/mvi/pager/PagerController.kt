/*
 * Hosts the sale pager screen: a tab strip over a pager whose pages are child screens for the ALL
 * and PREFERRED sale lists. User input goes onto the shared events relay as tagged pairs, with tab
 * selections under 2323 and favourite taps under 2324. The favouriteClicks and pageSelected
 * streams of the View interface filter those pairs back out. View states arrive through render,
 * which keeps the last one in stateHolder and redraws only the parts that changed. The presenter
 * and its scope are built from this controller's screen scope, and that scope's extra modules add
 * sale-domain and download-manager bindings.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.domain.sale.di.DomainSaleModule
import ru.ralvodex.friendsclub.domain.sale.entities.SalePage
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.lib.downloadmanager.SparDownloadManager
import ru.ralvodex.friendsclub.lib.downloadmanager.SparDownloadManagerImpl
import ru.ralvodex.friendsclub.lib.downloadmanager.di.LibDownloadManagerModule
import ru.ralvodex.friendsclub.repository.sale.di.RepositoriesSaleBindings
import ru.ralvodex.friendsclub.ui.core.common.CommonRouterPagerAdapter
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.SalePagerControllerBinding
import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListKey
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PreferredKey
import toothpick.config.Module

class PagerController :
        ScopedMviController<PagerScreen.ViewState, PagerScreen.View, PagerPresenter>(),
        PagerScreen.View {

    /**
     * Maps each page to its adapter position; it stays null until renderPages first runs, and
     * selectPage does nothing until then.
     */
    private var pageIndices: Map<SalePage, Int>? = null

    private val dispatcher = ViewStateDiffDispatcher().apply { controller = this@PagerController }

    /**
     * Includes the instance hash so each controller gets its own name, which is used both as the
     * presenter tag and as the parent scope name.
     */
    private val tag = "SalesPagerController${hashCode()}"

    /**
     * Picks out the pairs tagged 2324, which only the favourite button's click listener emits.
     */
    override val favouriteClicks: Observable<Unit>
        get() = events.filterEvents(2324)

    // A tab that render selects is the page that the state already holds: only other pages are sent,
    // or each render's selection comes back as a new page and two pending pages swap forever.
    override val pageSelected: Observable<SalePage>
        get() = events.filterMapByIndex<Pair<Int, Any>, SalePage>(2323)
            .filter { it != (stateHolder as PagerScreen.ViewState?)?.page }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return SalePagerControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(view: View) {
        // RETAIN_DETACH keeps the view across detach instead of rebuilding it, so the listener and
        // adapter set up here stay in place while the controller is detached.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        pagerBinding.salePagerToolbarFavorite.setOnClickListener { events.accept(Pair(2324, Unit)) }
        pagerBinding.salePagerTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Resolves the tab by its position in the current state's page list; for example,
                // pages [ALL, PREFERRED] at position 1 give PREFERRED. Before any state with pages
                // has arrived, the page comes from the key's showAll flag instead.
                val page = (stateHolder as PagerScreen.ViewState?)?.pages
                        ?.get(tab.position)
                        ?: if ((getScreenKey() as PagerKey).showAll) SalePage.ALL else SalePage.PREFERRED
                // page selection intent
                events.accept(Pair(2323, page))
                (pagerBinding.salePagerToolbar.layoutParams as AppBarLayout.LayoutParams?)?.let { params ->
                    params.scrollFlags =
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    // Writing the params back requests a layout, so the scroll and enter-always
                    // flags take effect and the toolbar scrolls away and returns on any downward
                    // scroll.
                    pagerBinding.salePagerToolbar.layoutParams = params
                }
            }
        })
        // Lets the tab strip build its tabs from the adapter's page titles and follow the pager's
        // current item.
        pagerBinding.salePagerTabs.setupWithViewPager(pagerBinding.salePager)
        pagerBinding.salePager.offscreenPageLimit = 0
        pagerBinding.salePager.enableSwipes = false
    }

    override fun render(viewState: PagerScreen.ViewState) {
        // stateHolder is replaced before any drawing because selectPage and setPlaceholderShown
        // read the new state from it rather than from their arguments.
        val prevState = stateHolder as PagerScreen.ViewState?
        stateHolder = viewState
        val target = dispatcher.controller!!
        // On the first state everything is drawn. Pages go first because selectPage needs the
        // pageIndices that renderPages sets, and the placeholder goes last because
        // setPlaceholderShown recomputes tab visibility.
        if (prevState == null) {
            target.renderPages(viewState.pages)
            viewState.page?.let { target.selectPage(it) }
            target.renderTabsVisibility(viewState.listIsEmpty)
            target.setPlaceholderShown(viewState.isLoading)
            return
        }
        // Later states redraw only the fields that differ from the previous state.
        if (viewState.page != prevState.page) {
            viewState.page?.let { target.selectPage(it) }
        }
        if (viewState.pages != prevState.pages) {
            target.renderPages(viewState.pages)
        }
        if (viewState.listIsEmpty != prevState.listIsEmpty) {
            target.renderTabsVisibility(viewState.listIsEmpty)
        }
        if (viewState.isLoading != prevState.isLoading) {
            target.setPlaceholderShown(viewState.isLoading)
        }
    }

    private fun renderTabsVisibility(listIsEmpty: Boolean) {
        val tabsVisibility = if (listIsEmpty) View.GONE else View.VISIBLE
        pagerBinding.salePagerTabsContainer.visibility = tabsVisibility
    }

    private fun setPlaceholderShown(isPlaceholderShown: Boolean) {
        // Tabs stay hidden while the placeholder shows or while the list is empty; for example,
        // loading finished with listIsEmpty true still gives GONE.
        renderTabsVisibility(isPlaceholderShown || (stateHolder as PagerScreen.ViewState?)?.listIsEmpty == true)
        // The favourite button and the pager show exactly when the placeholder is hidden, and the
        // two placeholder views do the opposite.
        pagerBinding.salePagerToolbarFavorite.visibility = if (isPlaceholderShown) View.GONE else View.VISIBLE
        pagerBinding.salePager.visibility = if (isPlaceholderShown) View.GONE else View.VISIBLE
        pagerBinding.salesPlaceholder.visibility = if (isPlaceholderShown) View.VISIBLE else View.GONE
        pagerBinding.salesPlaceholderFavorite.visibility = if (isPlaceholderShown) View.VISIBLE else View.GONE

    }

    private fun selectPage(page: SalePage) {
        val viewState = stateHolder as PagerScreen.ViewState?
        if (viewState?.pages == null) return
        val indices = pageIndices ?: return
        // A page missing from the map falls back to position 0.
        val index = indices[page] ?: 0
        pagerBinding.salePager.currentItem = index
    }

    private fun renderPages(pages: List<SalePage>?) {
        // A null list leaves the current adapter in place.
        pages ?: return
        // Keys and titles are built in the same order as pages, so adapter position i shows
        // pages[i] with its matching title.
        val screenKeys: List<ScreenKey> = pages.map { page ->
            when (page) {
                SalePage.ALL -> SaleListKey()
                SalePage.PREFERRED -> PreferredKey()
            }
        }
        val pageTitles: List<String> = pages.map { page ->
            when (page) {
                SalePage.ALL -> resources!!.getString(R.string.sale_pager_tab_all)
                SalePage.PREFERRED -> resources!!.getString(R.string.sale_pager_tab_preferred)
            }
        }
        pageIndices = mapOf(
                SalePage.ALL to 0,
                SalePage.PREFERRED to 1
        )
        // Each call installs a fresh adapter, whose child screens are created under this
        // controller's scope name.
        pagerBinding.salePager.adapter = object : CommonRouterPagerAdapter(
                this@PagerController,
                screenKeys,
                screenScope!!.name as String
        ) {
            override fun getPageTitle(position: Int): CharSequence {
                return pageTitles[position]
            }
        }
    }


    /**
     * The router comes out of the scope untyped and is cast to the SparRoute router the presenter
     * expects, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): PagerPresenter {
        // Every presenter dependency comes from the screen scope, which must exist by now; a null
        // scope throws here.
        val schedulers = screenScope!!.getInstance(AppSchedulers::class.java)
        val router = screenScope!!.getInstance(Router::class.java)
        val analytics = screenScope!!.getInstance(AnalyticsService::class.java)
        val deeplinksModel = screenScope!!.getInstance(DeeplinksModel::class.java)
        val saleModel = screenScope!!.getInstance(SaleModel::class.java)
        return PagerPresenter(
                schedulers,
                tag,
                router as Router<SparRoute, RouteContext>,
                analytics,
                deeplinksModel,
                saleModel
        )
    }

    /**
     * A new config object, with new modules, is built on each read.
     */
    override val scopedConfig: ScopedConfig
        get() = object : ScopedConfig {
            override val parentScopeName = tag
            override val presenterClass = PagerPresenter::class.java
            override fun getLayoutId(): Int = R.layout.sale_pager_controller
            override val extraModules: List<Module>
                get() {
                    // SaleModel is bound to SaleModelImpl as a singleton, alongside the repository
                    // bindings added to the same module.
                    val domainModule = DomainSaleModule().also {
                        RepositoriesSaleBindings.bindInto(it)
                        (it.bind(SaleModel::class.java)
                                .to(SaleModelImpl::class.java)
                                .singleton())
                    }
                    val libDownloadModule = LibDownloadManagerModule().also {
                        it.bind(SparDownloadManager::class.java)
                                .to(SparDownloadManagerImpl::class.java)
                                .singleton()
                    }
                    return listOf(domainModule, libDownloadModule)
                }
        }

    /**
     * Unhooks the tab listener, the tab-to-pager link and the adapter before the superclass
     * teardown, so the tab strip and pager drop them along with the view.
     */
    override fun onDestroyView(view: View) {
        pagerBinding.salePagerTabs.clearOnTabSelectedListeners()
        pagerBinding.salePagerTabs.setupWithViewPager(null)
        pagerBinding.salePager.adapter = null
        super.onDestroyView(view)
    }

    /**
     * Usable only while a view binding exists; the cast matches the binding made in
     * createViewBinding.
     */
    private val pagerBinding get() = viewBinding as SalePagerControllerBinding
}
