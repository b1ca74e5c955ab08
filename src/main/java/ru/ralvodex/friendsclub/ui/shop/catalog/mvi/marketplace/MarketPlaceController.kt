/*
 * Shows the marketplace services in an Epoxy-driven RecyclerView with pull-to-refresh and an error
 * view. User actions go to MarketPlacePresenter through the shared events relay. Attach, refresh,
 * back and service clicks are each pushed as an integer code paired with a payload, and the
 * presenter reads them back through the filtered observables at the bottom. onRootViewCreated must
 * run before render so that the Epoxy controller and listeners exist. render compares each new
 * state with the previous one from stateHolder and redraws only the parts that changed.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.window.layout.WindowMetricsCalculator
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.main.di.DomainMainModule
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.di.SparGoMarketPlaceModule
import ru.ralvodex.friendsclub.ui.core.common.entities.WindowType
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerMarketplaceBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.list.MarketPlaceEpoxyController
import toothpick.config.Module

class MarketPlaceController :
    ScopedMviController<MarketPlaceScreen.ViewState, MarketPlaceScreen.View, MarketPlacePresenter>(),
    MarketPlaceScreen.View {

    /**
     * Its controller points back at this instance, so render reaches the binding and the Epoxy
     * controller through it.
     */
    val stateDispatcher = ViewStateDiffDispatcher().apply { controller = this@MarketPlaceController }
    var epoxyController: MarketPlaceEpoxyController? = null

    /**
     * Modules added to the screen scope from which createPresenter resolves MarketPlacePresenter.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val extraModules: List<Module>
            get() = listOf(
                SparGoMarketPlaceModule(),
                DomainProfileModule(),
                DomainMainModule()
            )

        override val presenterClass: Class<*>
            get() = MarketPlacePresenter::class.java
    }

    /**
     * The cast assumes viewBinding was produced by createViewBinding, so this is only usable while
     * the view exists.
     */
    fun getBinding(): ControllerMarketplaceBinding =
        viewBinding as ControllerMarketplaceBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup) =
        ControllerMarketplaceBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        val activity = activity!!

        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
        // Windows narrower than 400dp use the small layout
        val windowType = if ((bounds.width() / Resources.getSystem().displayMetrics.density).toInt() < 400) {
            WindowType.SMALL
        } else {
            WindowType.MEDIUM
        }

        // The Epoxy controller shares the events relay, so item clicks arrive on the same stream
        // the presenter filters.
        val controller = MarketPlaceEpoxyController(events, windowType)
        getBinding().recyclerView.setController(controller)
        epoxyController = controller

        getBinding().swipeRefresh.setOnRefreshListener {
            events.accept(EVENT_REFRESH to Unit)
        }
    }

    override fun render(viewState: MarketPlaceScreen.ViewState) {
        val previousState = stateHolder as MarketPlaceScreen.ViewState?
        val controller = stateDispatcher.controller!!
        // With no previous state everything is applied once, including a null error, which shows
        // the header and hides the error view.
        if (previousState == null) {
            if (!viewState.isLoading) {
                controller.getBinding().swipeRefresh.isRefreshing = false
            }
            controller.epoxyController?.setData(viewState.isLoading, viewState.services)
            controller.showError(viewState.error)
            return
        }
        // Loading flag and list share one update path, and the spinner is stopped only after
        // loading has ended, so a refresh that is still loading keeps it spinning.
        if (viewState.isLoading != previousState.isLoading || viewState.services != previousState.services) {
            if (!viewState.isLoading) {
                controller.getBinding().swipeRefresh.isRefreshing = false
            }
            controller.epoxyController?.setData(viewState.isLoading, viewState.services)
        }
        // The error view is redrawn only when the new error value differs from the previous one.
        if (viewState.error != previousState.error) {
            controller.showError(viewState.error)
        }
    }

    fun showError(error: SingleEvent<String>?) {
        // Any call, even one that clears the error, stops the refresh spinner.
        getBinding().swipeRefresh.isRefreshing = false
        getBinding().header.visibility = if (error == null) View.VISIBLE else View.GONE
        getBinding().marketplaceError.visibility = if (error == null) View.GONE else View.VISIBLE
        if (error != null) {
            // The event is consumed once: take its content and clear it
            val message = error.content
            // Because the content is cleared, a later call with the same event only toggles
            // visibility and leaves the earlier message and button listener in place.
            error.content = null
            if (message != null) {
                getBinding().marketplaceError.setMessage(message)
                getBinding().marketplaceError.setRefreshButtonClickListener {
                    events.accept(EVENT_REFRESH to Unit)
                }
            }
        }
    }

    override fun createPresenter(): MarketPlacePresenter =
        screenScope!!.getInstance(MarketPlacePresenter::class.java)

    override fun handleBack(): Boolean {
        events.accept(EVENT_BACK to Unit)
        // The back code is emitted before the parent handles back, so the presenter sees it
        // whatever super returns.
        return super.handleBack()
    }

    override fun onAttach(view: View) {
        // Every attach triggers a reload, so returning to the screen refreshes the list.
        events.accept(EVENT_REFRESH to Unit)
    }

    override fun onDestroyView(view: View) {
        // Dropping the reference makes the setData calls in render no-ops until onRootViewCreated
        // builds a new Epoxy controller.
        epoxyController = null
        super.onDestroyView(view)
    }
    override val errorRefreshEvents: Observable<Unit>
        get() = events.filterEvents(EVENT_REFRESH)

    override val backPresses: Observable<Unit>
        get() = events.filterEvents(EVENT_BACK)

    // MarketPlaceEpoxyController sends the clicked service under 1003.
    override val serviceClicks: Observable<MarketPlaceScreen.Service>
        get() = events.filterMapByIndex(EVENT_SERVICE_CLICK)

    companion object {
        private const val EVENT_BACK = 1001
        // Attaching the screen, pull-to-refresh and the error view's button all reload.
        private const val EVENT_REFRESH = 1002
        private const val EVENT_SERVICE_CLICK = 1003
    }
}
