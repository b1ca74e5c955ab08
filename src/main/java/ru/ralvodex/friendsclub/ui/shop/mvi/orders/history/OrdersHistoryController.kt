/*
 * Shows the orders history screen: a paged order list, progress, empty, error and swipe refresh
 * views, snackbar messages and a cancel confirmation dialog. Clicks from the list's
 * epoxyController are passed on as they are, while view listeners push (code, value) pairs into
 * events, which filterMap and filterMapDebounce split into one stream per code for the intent
 * methods that OrdersHistoryPresenter reads. render compares each new state with stateHolder and
 * updates only the parts that changed. The presenter and its model and transformer bindings come
 * from the Toothpick scope described by scopedConfig.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.shop.orderhistory.OrderHistoryModel
import ru.ralvodex.friendsclub.domain.shop.orderhistory.OrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.orderhistory.di.OrderHistoryModule
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesOrderBindings
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ControllerOrdersHistoryBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.dialog.showAlertDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.di.OrdersHistoryPresentationModule
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.list.OrdersHistoryEpoxyController
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.transformers.OrderToOrderUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.transformers.OrderToOrderUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl

import toothpick.config.Module

class OrdersHistoryController :
        ScopedMviController<OrdersHistoryScreen.State, OrdersHistoryScreen.View,
                OrdersHistoryPresenter>(), OrdersHistoryScreen.View {

    /**
     * Its controller is set to this instance at construction, and render uses it as the receiver
     * for view updates.
     */
    private val dispatcher = StateDiffDispatcher().also { it.controller = this }

    private val epoxyController = OrdersHistoryEpoxyController()
    /**
     * Created on first access; each page the listener reports is sent as code 3 and reaches the
     * presenter through onNextPageScrolled.
     */
    val scrollListener by lazy {
        EndlessRecyclerViewScrollListener { page, _ ->
            events.accept(3 to page)
        }
    }

    private val cancelOrderClicks = epoxyController.cancelOrderClicked()
    private val orderClicks = epoxyController.itemClicked()
    private val payOrderClicks = epoxyController.payOrderClicked()

    /**
     * Codes used with events: 1 is the error view button, debounced here with 325L; 2 follows a
     * shown snackbar; 3 carries a page number; 4 is a swipe refresh; 5 carries the cancel dialog's
     * true or false answer.
     */
    private val debouncedEvents = events.filterMapDebounce(1, 325L)

    private val retryEvents = events.filterMap(2)
    private val emptyStateEvents = events.filterMap(3)
    /**
     * Code 4 comes from the swipe refresh listener, and together with code 1 it feeds
     * onReloadClicked.
     */
    private val errorRetryEvents = events.filterMap(4)

    // Refresh
    private val refreshEvents = events.filterMap(5)
    private val lastPageRetryClicks = epoxyController.lastPageRetryClicked()

    /**
     * The cast throws if viewBinding is null or of another type, so use this only while the view
     * made by createViewBinding exists.
     */
    private val binding
        get() = viewBinding as ControllerOrdersHistoryBinding

    /**
     * The cancel dialog on screen, or null; replaced by setCancelDialogVisible and dismissed in
     * onDestroyView.
     */
    private var dialog: AlertDialog? = null

    /**
     * Inflates without attaching to container, leaving attachment to the caller.
     */
    override fun createViewBinding(inflater: LayoutInflater,
            container: ViewGroup): ViewBinding = ControllerOrdersHistoryBinding.inflate(inflater,
            container, false)

    /**
     * Connects the recycler to epoxyController and the scroll listener. Toolbar navigation pops
     * this controller, the error button sends code 1 and swipe refresh sends code 4.
     */
    override fun onRootViewCreated(rootView: View) {
        // Orders
        binding.ordersHistoryControllerRecyclerView.setController(epoxyController)
        binding.ordersHistoryControllerRecyclerView.addOnScrollListener(scrollListener)

        binding.toolbar.setNavigationOnClickListener { router.popCurrentController() }
        binding.errorView.button.setOnClickListener { events.accept(1 to Unit) }
        binding.swipeRefresh.setOnRefreshListener { events.accept(4 to Unit) }
    }

    override fun createPresenter(): OrdersHistoryPresenter {
        // screenScope must already exist here, because the !! throws otherwise.
        return screenScope!!.getInstance(OrdersHistoryPresenter::class.java)
    }

    /**
     * Example: if only isLoading flips from false to true, only the progress view's visibility
     * changes, and the list data, dialog and messages are left alone.
     */
    override fun render(state: OrdersHistoryScreen.State) {

        val lastState: OrdersHistoryScreen.State? = stateHolder as? OrdersHistoryScreen.State
        val orderList = state.ordersListState
        val newsError = state.newsError
        val error = state.errorState
        val pageState = state.pageState


        // The calls below run on the dispatcher's controller, which is this instance; the !!
        // throws if it has been cleared.
        with(dispatcher.controller!!) {

            // With no usable previous state, every part is applied and the method returns, so the
            // diff checks below are skipped.
            if (lastState == null) {
                epoxyController.setData(orderList, pageState)
                binding.ordersHistoryControllerProgress.isVisible = state.isLoading
                setContentVisible(state.isContent)
                setEmptyStateVisible(state.isEmpty)
                setError(error)
                showMessage(newsError)
                setCancelDialogVisible(state.isCancelOrderDialogVisible)

                // The scroll listener is reset when the first applied state is already
                // page-loaded.
                if (state.isPageLoaded) {
                    scrollListener.resetState(false)
                }
                return
            }

            if ((orderList != lastState.ordersListState) || (pageState != lastState.pageState)) {
                epoxyController.setData(orderList, pageState)
            }

            if (state.isLoading != lastState.isLoading) {
                binding.ordersHistoryControllerProgress.isVisible = state.isLoading
            }

            if (state.isContent != lastState.isContent) {
                setContentVisible(state.isContent)
            }

            if (state.isEmpty != lastState.isEmpty) {
                setEmptyStateVisible(state.isEmpty)
            }

            if (error != lastState.errorState) {
                setError(error)
            }

            if (newsError != lastState.newsError) {
                showMessage(newsError)
            }

            if (state.isCancelOrderDialogVisible != lastState.isCancelOrderDialogVisible) {
                setCancelDialogVisible(state.isCancelOrderDialogVisible)
            }

            // Resets only on a change from false to true, so later states that keep isPageLoaded
            // true do not reset the listener again.
            if(state.isPageLoaded!=lastState.isPageLoaded && state.isPageLoaded) {
                scrollListener.resetState(false)
            }
        }
    }

    private fun setContentVisible(visible: Boolean) {
        with(binding) {
            ordersHistoryControllerContent.isVisible = visible
            // Stops the swipe refresh spinner once content is shown; hiding content leaves the
            // spinner as it is.
            if (visible) {
                swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun setEmptyStateVisible(visible: Boolean) {
        with(binding) {
            ordersHistoryControllerEmpty.isVisible = visible
            // The list and the empty view are never visible at the same time.
            ordersHistoryControllerRecyclerView.isVisible = visible.not()
        }
    }

    private fun setError(error: OrdersHistoryScreen.ErrorState?) {
        with(binding.errorView) {
            // A null error hides the error view and clears its text.
            isVisible = error != null
            textView.text = error?.errorMessage
        }
    }

    private fun showMessage(message: Oneshot<String>?) {

        // Nothing happens when message is null or getContentIfNotHandled returns null. Otherwise
        // the text goes to a snackbar and code 2 is emitted, which onNewsErrorShown forwards.
        message?.getContentIfNotHandled()?.let {
            showSnackbar(it)
            events.accept(2 to Unit)
        }


    }

    private fun setCancelDialogVisible(visible: Boolean) {
        // Any existing dialog is dismissed first, so at most one is held. The positive button
        // emits 5 to true, while the negative button and dismissal emit 5 to false.
        dialog?.dismiss()
        dialog = if (visible) {
            activity!!.showAlertDialog(
                    positiveButtonListener = { _, _ -> events.accept(5 to true) },
                    negativeButtonListener = { _, _ -> events.accept(5 to false) },
                    dismissListener = { events.accept(5 to false) })
        } else {
            null
        }
    }

    override fun onDestroyView(view: View) {
        with(binding) {
            // Detaching the adapter drops the recycler's reference to epoxyController's adapter,
            // which outlives the view as a field. The dialog is closed before the base class
            // finishes destroying the view.
            ordersHistoryControllerRecyclerView.adapter = null
        }

        dialog?.dismiss()
        dialog = null

        super.onDestroyView(view)
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*> = OrdersHistoryPresenter::class.java

        override val extraModules: List<Module>
            get() {
                val orderHistoryModule = OrderHistoryModule()
                RepositoriesOrderBindings.bindInto(orderHistoryModule)
                orderHistoryModule.bind(OrderHistoryModel::class.java).to(
                        OrderHistoryModelImpl::class.java).singleton()
                val presentationModule = OrdersHistoryPresentationModule()
                presentationModule.bind(OrderToOrderUiTransformer::class.java).to(
                        OrderToOrderUiTransformerImpl::class.java).singleton()
                presentationModule.bind(MoneyToTextTransformer::class.java).to(MoneyToTextTransformerImpl::class.java).singleton()
                return listOf(orderHistoryModule, presentationModule)
            }
    }

    /*
        INTENTS
     */

    override fun onReloadClicked(): Observable<Unit> =
        Observable.merge(debouncedEvents, errorRetryEvents).map { }

    override fun onItemOrderClicked(): Observable<Pair<Int, Boolean>> = orderClicks

    override fun onPayOrderClicked(): Observable<Int> = payOrderClicks

    override fun onCancelOrderClicked(): Observable<Int> = cancelOrderClicks

    override fun onNewsErrorShown(): Observable<Unit> = retryEvents.map { }

    /**
     * Both cancel dialog streams read code 5: true goes to the positive stream and false goes to
     * the dismissed stream.
     */
    override fun onCancelDialogPositiveButton(): Observable<Unit> = refreshEvents.filter { it == true }.map { }

    override fun onCancelDialogDismissed(): Observable<Unit> = refreshEvents.filter { it == false }.map { }

    /**
     * Code 3 payloads are page numbers from the scroll listener, cast to boxed Int.
     */
    override fun onNextPageScrolled(): Observable<Int> = emptyStateEvents.cast(Int::class.javaObjectType)

    override fun onLastPageRetryClicked(): Observable<Unit> = lastPageRetryClicks
}
