package go.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import go.order.list.GoOrderHistoryEpoxyController
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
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
     * render reads everything through target, which points back at this controller.
     */
    val diffDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher().apply {
        target = this@GoOrderHistoryController
    }

    /**
     * It shares this screen's events relay, so list taps reach the presenter on the same stream.
     */
    val epoxyController = GoOrderHistoryEpoxyController(events)

    /**
     * This lives on the controller and outlives each view, so it is added in onRootViewCreated and
     * removed in onDestroyView.
     */
    val scrollListener: Lazy<EndlessRecyclerViewScrollListener> = lazy {
        EndlessRecyclerViewScrollListener { events.accept(EVENT_LOAD_PAGE to Unit) } }

    val binding
        get() = viewBinding as GoControllerOrderHistoryBinding

    override fun createScopedConfig(): ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override fun getPresenterClass() = GoOrderHistoryPresenter::class.java
        override fun screenBindings(): ToothpickModuleBindings = object : ToothpickModuleBindings {
            override fun bindInto(module: Module) {
                // The presenter gets showActive from the screen key, so it opens on the tab the
                // key asks for.
                module.bind(GoOrderHistoryScreen.Params::class.java).toInstance(GoOrderHistoryScreen.Params(this@GoOrderHistoryController.getScreenKey<GoOrderHistoryKey>().showActive))
            }
        }
        override fun getExtraModules(): List<Any> = listOf(GoOrderHistoryModule())
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return GoControllerOrderHistoryBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        binding.ghList.setActiveButtonClickListener {
            events.accept(EVENT_ACTIVE_TAB_CLICKED to Unit)
        }
        // Pull-to-refresh and the error button both send the same page reset.
        binding.swipeRefresh.setOnRefreshListener {
            events.accept(EVENT_PAGE_RESET to Unit)
        }
        binding.ghList.setCompletedButtonClickListener {
            events.accept(EVENT_COMPLETED_TAB_CLICKED to Unit)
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

    /**
     * The first render applies every field. Later renders apply only the fields that differ from
     * previousViewState.
     */
    override fun render(viewState: GoOrderHistoryScreen.ViewState) {
        val previousState = previousViewState
        val target = diffDispatcher.target
        if (previousState == null) {
            target.binding.ghList.setActive(viewState.showActive)
            // This only stops the spinner. The spinner starts from the widget's own swipe.
            if (!viewState.isRefreshing) {
                target.binding.swipeRefresh.isRefreshing = false
            }
            target.epoxyController.setData(viewState.isRefreshing, viewState.orders, viewState.pagedListState)
            target.showEmptyState(viewState.emptyState)
            target.showErrorState(viewState.isErrorVisible)
            // This only ever turns load-more off. A later false isLastPage does not turn it back
            // on; only a reset event with content does.
            if (viewState.isLastPage) {
                target.scrollListener.value.setLoadMoreEnabled(false)
            }
            val event = viewState.paginationResetEvent
            if (event != null) {
                // the event is consumed only once
                val content = event.content
                // Setting content to null changes the shared event object, so a later render that
                // sees the same event finds it empty and does nothing.
                event.content = null
                if (content != null) {
                    target.scrollListener.value.setLoadMoreEnabled(true)
                }
            }
        } else {
            if (viewState.showActive != previousState.showActive) {
                target.binding.ghList.setActive(viewState.showActive)
            }
            if (viewState.isRefreshing != previousState.isRefreshing ||
                viewState.orders != previousState.orders ||
                viewState.pagedListState != previousState.pagedListState
            ) {
                if (!viewState.isRefreshing) {
                    target.binding.swipeRefresh.isRefreshing = false
                }
                target.epoxyController.setData(viewState.isRefreshing, viewState.orders, viewState.pagedListState)
            }
            if (viewState.emptyState != previousState.emptyState) {
                target.showEmptyState(viewState.emptyState)
            }
            if (viewState.isErrorVisible != previousState.isErrorVisible) {
                target.showErrorState(viewState.isErrorVisible)
            }
            if (viewState.isLastPage != previousState.isLastPage) {
                if (viewState.isLastPage) {
                    target.scrollListener.value.setLoadMoreEnabled(false)
                }
            }
            // This compares with !=, so an unchanged event is skipped. A changed event whose
            // content is already null also does nothing.
            if (viewState.paginationResetEvent != previousState.paginationResetEvent) {
                val event = viewState.paginationResetEvent
                if (event != null) {
                    val content = event.content
                    event.content = null
                    if (content != null) {
                        target.scrollListener.value.setLoadMoreEnabled(true)
                    }
                }
            }
        }
    }

    fun showEmptyState(empty: GoOrderHistoryScreen.OrderHistoryEmpty?) {
        binding.empty.run {
            if (empty != null) {
                visibility = View.VISIBLE

                binding.empty.title = empty.title
                binding.empty.message = empty.description

                // The click listener is set only when buttonTitle is present; otherwise any
                // earlier listener is cleared.
                empty.buttonTitle?.let {
                    binding.empty.buttonClickListener = View.OnClickListener {
                        events.accept(EVENT_STATE_EMPTY_REFRESH_CLICKED to Unit)
                    }
                } ?: run {
                    binding.empty.buttonClickListener = null
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    fun showErrorState(visible: Boolean) {
        binding.error.run {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            // The message is set even when the view is hidden. The !! throws if resources is null
            // at that point.
            this.message = this@GoOrderHistoryController.resources!!.getString(R.string.pagination_error_infinity)
        }
    }

    override fun createPresenter(): GoOrderHistoryPresenter {
        return scope!!.getInstance(GoOrderHistoryPresenter::class.java)
    }

    /**
     * Back is always consumed here and passed to the presenter as an event.
     */
    override fun onBackPressed(): Boolean {
        events.accept(EVENT_BACK_CLICKED to Unit)
        return true
    }

    override fun onDestroyView(view: View) {
        // This runs before super, while the binding is still reachable.
        binding.list.removeOnScrollListener(scrollListener.value)
        super.onDestroyView(view)
    }

    companion object {
        /**
         * Every code sent on events must differ from the codes the epoxy controller sends on the
         * same relay.
         */
        private const val EVENT_BACK_CLICKED = 1
    }
}
