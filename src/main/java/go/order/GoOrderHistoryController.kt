/*
 * Drives the order history screen. It inflates its view binding and turns taps, swipes, scrolling
 * and list events into (code, payload) pairs on the shared events relay. Each kind is exposed as
 * an Observable that the presenter reads through the View interface. The presenter comes from a
 * Toothpick scope set up by scopedConfig, which binds Params built from the screen key's
 * showActive flag. render compares each new ViewState with the one in stateHolder and touches only
 * the parts that changed, or does a full pass when there is no earlier state.
 */
package go.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import go.order.entity.GoOrderListItemUi
import go.order.list.GoOrderHistoryEpoxyController
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.shop.go.di.GoOrderHistoryModule
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoControllerOrderHistoryBinding
import toothpick.config.Module

class GoOrderHistoryController :
        ScopedMviController<GoOrderHistoryScreen.ViewState, GoOrderHistoryScreen.View, GoOrderHistoryPresenter>(),
        GoOrderHistoryScreen.View {

    /**
     * render writes through diffDispatcher.controller, which is set here to this same controller.
     */
    val diffDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher().apply {
        controller = this@GoOrderHistoryController
    }

    /**
     * Receives the events relay, so the list's row clicks come out of the same streams as this
     * screen's own events.
     */
    val epoxyController = GoOrderHistoryEpoxyController(events)

    /**
     * Lazy, so it is built on first use in onRootViewCreated, and onDestroyView removes that same
     * instance. It sends the requested page under EVENT_LOAD_PAGE and ignores its second argument.
     */
    val scrollListener: Lazy<EndlessRecyclerViewScrollListener> = lazy {
        EndlessRecyclerViewScrollListener { page, _ -> events.accept(EVENT_LOAD_PAGE to page) } }

    /**
     * Casts the binding made by createViewBinding, so it is valid only while that view exists.
     */
    val binding
        get() = viewBinding as GoControllerOrderHistoryBinding

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*> = GoOrderHistoryPresenter::class.java
        override val moduleBindings: ToothpickModuleBindings = object : ToothpickModuleBindings {
            override fun bindInto(module: Module) {
                // The screen key must be a GoOrderHistoryKey or the cast throws. Its showActive
                // becomes the Params that the presenter scope provides.
                module.bind(GoOrderHistoryScreen.Params::class.java).toInstance(GoOrderHistoryScreen.Params((this@GoOrderHistoryController.getScreenKey() as GoOrderHistoryKey).showActive))
            }
        }
        // A new GoOrderHistoryModule is built each time this list is read.
        override val extraModules: List<Module> get() = listOf(GoOrderHistoryModule())
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // attachToRoot is false, so the inflated root is not added to container here.
        return GoControllerOrderHistoryBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        // Tab buttons only report the choice. The highlighted tab changes when render receives a
        // new isActive.
        binding.ghList.setActiveButtonClickListener {
            events.accept(EVENT_TAB_SELECTED to true)
        }
        // The refresh spinner is switched off only by render, once isLoading is false.
        binding.swipeRefresh.setOnRefreshListener {
            events.accept(EVENT_PAGE_RESET to Unit)
        }
        binding.ghList.setCompletedButtonClickListener {
            events.accept(EVENT_TAB_SELECTED to false)
        }
        binding.toolbar.setNavigationOnClickListener {
            events.accept(EVENT_BACK_CLICKED to Unit)
        }
        binding.error.setRefreshButtonClickListener {
            events.accept(EVENT_PAGE_RESET to Unit)
        }
        binding.list.setController(epoxyController)
        binding.list.addOnScrollListener(scrollListener.value)
        binding.empty.setImageResId(R.drawable.go_cart_empty)
    }

    override fun render(viewState: GoOrderHistoryScreen.ViewState) {
        // With no earlier state, every part of viewState is applied. Otherwise each part is
        // applied only when it differs from the previous state, so an unchanged content list does
        // not rebuild the Epoxy models.
        val previousState = stateHolder as GoOrderHistoryScreen.ViewState?
        val target = diffDispatcher.controller
        if (previousState == null) {
            target.binding.ghList.setActive(viewState.isActive)
            // The spinner is only switched off here, and a true isLoading leaves it as it is.
            if (!viewState.isLoading) {
                target.binding.swipeRefresh.isRefreshing = false
            }
            // Null entries are dropped from content before it reaches the list, while null content
            // passes through as null.
            target.epoxyController.setData(viewState.isLoading, viewState.content?.filterNotNull(), viewState.pageState)
            target.showEmptyState(viewState.emptyState)
            target.showErrorState(viewState.isError)
            // A loaded page lets the scroll listener ask for the next one again.
            if (viewState.isPageLoaded) {
                target.scrollListener.value.resetState(false)
            }
            val event = viewState.resetPagination
            if (event != null) {
                // the event is consumed only once
                val content = event.content
                // Clearing content on the shared event object means a later render that sees the
                // same object finds null and does not reset the listener again.
                event.content = null
                if (content != null) {
                    target.scrollListener.value.resetState(true)
                }
            }
        } else {
            if (viewState.isActive != previousState.isActive) {
                target.binding.ghList.setActive(viewState.isActive)
            }
            if (viewState.isLoading != previousState.isLoading ||
                viewState.content != previousState.content ||
                viewState.pageState != previousState.pageState
            ) {
                if (!viewState.isLoading) {
                    target.binding.swipeRefresh.isRefreshing = false
                }
                target.epoxyController.setData(viewState.isLoading, viewState.content?.filterNotNull(), viewState.pageState)
            }
            if (viewState.emptyState != previousState.emptyState) {
                target.showEmptyState(viewState.emptyState)
            }
            if (viewState.isError != previousState.isError) {
                target.showErrorState(viewState.isError)
            }
            // Only a change to true resets the listener; a change to false does nothing.
            if (viewState.isPageLoaded != previousState.isPageLoaded) {
                if (viewState.isPageLoaded) {
                    target.scrollListener.value.resetState(false)
                }
            }
            // The previous event is compared with equals. A resetPagination reaches the listener
            // only when it differs from that one, and only if no earlier render has already
            // cleared its content.
            if (viewState.resetPagination != previousState.resetPagination) {
                val event = viewState.resetPagination
                if (event != null) {
                    val content = event.content
                    event.content = null
                    if (content != null) {
                        target.scrollListener.value.resetState(true)
                    }
                }
            }
        }
    }

    /**
     * Null hides the empty view. Otherwise title and description are shown, and the button
     * listener is set only when buttonTitle is non-null and cleared when it is null.
     */
    fun showEmptyState(empty: GoOrderHistoryScreen.OrderHistoryEmpty?) {
        binding.empty.run {
            if (empty != null) {
                visibility = View.VISIBLE

                binding.empty.setTitle(empty.title)
                binding.empty.setMessage(empty.description)

                empty.buttonTitle?.let {
                    binding.empty.setButtonClickListener(View.OnClickListener {
                        // Sent with Unit and read by onGoToCatalogClicked with a 1000L window.
                        events.accept(EVENT_STATE_EMPTY_REFRESH_CLICKED to Unit)
                    })
                } ?: run {
                    binding.empty.setButtonClickListener(null)
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * The message is set on every call, whether the view is shown or hidden, and resources!!
     * throws when the controller has no resources at that time.
     */
    fun showErrorState(visible: Boolean) {
        binding.error.run {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            this.setMessage(this@GoOrderHistoryController.resources!!.getString(R.string.pagination_error_infinity))
        }
    }

    override fun createPresenter(): GoOrderHistoryPresenter {
        // screenScope!! throws if the scope is null when the presenter is created.
        return screenScope!!.getInstance(GoOrderHistoryPresenter::class.java)
    }

    /**
     * Back is always consumed here and only reported as EVENT_BACK_CLICKED. Leaving the screen is
     * up to whoever observes onBackClicked.
     */
    override fun handleBack(): Boolean {
        events.accept(EVENT_BACK_CLICKED to Unit)
        return true
    }

    override fun onDestroyView(view: View) {
        // scrollListener.value returns the same instance that onRootViewCreated added.
        binding.list.removeOnScrollListener(scrollListener.value)
        super.onDestroyView(view)
    }

    /**
     * Back and reload are read with filterEvents and no time window, while the catalog button and
     * the order and pay clicks go through filterMapThrottle with 1000L.
     */
    override fun onBackClicked(): Observable<Unit> = events.filterEvents(EVENT_BACK_CLICKED)

    override fun onReloadClicked(): Observable<Unit> = events.filterEvents(EVENT_PAGE_RESET)

    override fun onGoToCatalogClicked(): Observable<Unit> =
        events.filterMapThrottle(EVENT_STATE_EMPTY_REFRESH_CLICKED, 1000L).map { }

    /**
     * Tab choice, page requests and rate clicks are all read with filterMapByIndex and no time
     * window.
     */
    override fun onTabSelected(): Observable<Boolean> = events.filterMapByIndex(EVENT_TAB_SELECTED)

    override fun onOrderClicked(): Observable<GoOrderListItemUi> =
        events.filterMapThrottle(EVENT_ORDER_CLICKED, 1000L).cast(GoOrderListItemUi::class.java)

    override fun onPayOrderClicked(): Observable<GoOrderListItemUi> =
        events.filterMapThrottle(EVENT_PAY_CLICKED, 1000L).cast(GoOrderListItemUi::class.java)

    override fun onNextPageScrolled(): Observable<Int> = events.filterMapByIndex(EVENT_LOAD_PAGE)

    override fun onRateOrderClicked(): Observable<GoOrderListItemUi> = events.filterMapByIndex(EVENT_RATE_CLICKED)

    companion object {
        // Sent by the toolbar's navigation button and by handleBack.
        private const val EVENT_BACK_CLICKED = 1
        // Pull-to-refresh and the error page's button
        private const val EVENT_PAGE_RESET = 2
        // Sent by the empty view's button.
        private const val EVENT_STATE_EMPTY_REFRESH_CLICKED = 3
        // Sent with true for the active tab and false for the completed one
        private const val EVENT_TAB_SELECTED = 4
        // GoOrderHistoryEpoxyController sends the clicked order under these codes.
        private const val EVENT_ORDER_CLICKED = 5
        private const val EVENT_PAY_CLICKED = 6
        // Sent with the page the scroll listener asks for
        private const val EVENT_LOAD_PAGE = 7
        // Read by onRateOrderClicked without a time window, unlike the order and pay clicks.
        private const val EVENT_RATE_CLICKED = 9
    }
}
