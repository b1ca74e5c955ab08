package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace

import actions.emitAction
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.window.layout.WindowMetricsCalculator
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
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
     * render reaches the view through this dispatcher, so its controller must point back here
     * before the first render.
     */
    val stateDispatcher = ViewStateDiffDispatcher().apply { controller = this@MarketPlaceController }
    var epoxyController: MarketPlaceEpoxyController? = null

    override fun createScopedConfig() = object : ScopedMviController.ScopedConfig {
        override val extraModules: List<Module>
            get() = listOf(
                SparGoMarketPlaceModule(),
                DomainProfileModule(),
                DomainMainModule()
            )

        override val presenterClass: Class<MarketPlacePresenter>
            get() = MarketPlacePresenter::class.java
    }

    fun getBinding(): ControllerMarketplaceBinding =
        binding as ControllerMarketplaceBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup) =
        ControllerMarketplaceBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        val activity = activity!!

        // Window width in pixels divided by the system density gives dp: 1080 px at density 2.75
        // is about 392 dp, so SMALL.
        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
        // Windows narrower than 400dp use the small layout
        val windowType = if ((bounds.width() / Resources.getSystem().displayMetrics.density).toInt() < 400) {
            WindowType.SMALL
        } else {
            WindowType.MEDIUM
        }

        // List items push their events straight into the presenter's event stream.
        val controller = MarketPlaceEpoxyController(events, windowType)
        getBinding().recyclerView.setController(controller)
        epoxyController = controller

        // Pull-to-refresh sends the same event as the error view's refresh button.
        getBinding().swipeRefresh.setOnRefreshListener {
            events.accept(false to Unit)
        }
    }

    override fun render(viewState: MarketPlaceScreen.ViewState) {
        val previousState = previousViewState
        val controller = stateDispatcher.controller
        // The first state draws everything. Later states redraw only the parts that changed.
        if (previousState == null) {
            if (!viewState.isLoading) {
                controller.getBinding().swipeRefresh.isRefreshing = false
            }
            controller.epoxyController?.setData(viewState.isLoading, viewState.items)
            controller.showError(viewState.error)
            return
        }
        // The spinner stops only once loading is over, and the list is reset only on a real
        // change.
        if (viewState.isLoading != previousState.isLoading || viewState.items != previousState.items) {
            if (!viewState.isLoading) {
                controller.getBinding().swipeRefresh.isRefreshing = false
            }
            controller.epoxyController?.setData(viewState.isLoading, viewState.items)
        }
        // The error is shown only for a new event object, because a shown event has already been
        // consumed.
        if (viewState.error != previousState.error) {
            controller.showError(viewState.error)
        }
    }

    fun showError(error: SingleEvent<String>?) {
        // This runs even when error is null, so the spinner always stops here.
        getBinding().swipeRefresh.isRefreshing = false
        getBinding().header.visibility = if (error == null) View.VISIBLE else View.GONE
        getBinding().marketplaceError.visibility = if (error == null) View.GONE else View.VISIBLE
        if (error != null) {
            // The event is consumed once: take its content and clear it
            val message = error.content
            error.content = null
            // A consumed event still toggles visibility but keeps the previous message and
            // listener.
            if (message != null) {
                getBinding().marketplaceError.setMessage(message)
                getBinding().marketplaceError.setRefreshButtonClickListener {
                    events.accept(false to Unit)
                }
            }
        }
    }

    override fun createPresenter(): MarketPlacePresenter =
        screenScope!!.getInstance(MarketPlacePresenter::class.java)

    override fun handleBack(): Boolean {
        emitAction(1001, Unit, events)
        return super.handleBack()
    }

    override fun onAttach(view: View) {
        emitAction(1002, Unit, events)
    }

    override fun onDestroyView(view: View) {
        // After this, render skips list updates, since setData is called through a null-safe
        // reference.
        epoxyController = null
        super.onDestroyView(view)
    }
}
