/*
 * Hosts the wallet operations screen: it turns user actions into coded events for the presenter
 * and draws each new view state onto an Epoxy list, a pull-to-refresh layout and a bottom sheet.
 * UI callbacks push pairs of a code from the companion object and a payload into events, and the
 * intent properties filter that stream back out by code. render compares each state with the one
 * kept in stateHolder and redraws only the changed parts. Operation lists are submitted through
 * coroutineScope, so closeScope can cancel them. The presenter and its modules come from a
 * Toothpick screen scope configured by scopedConfig and keyed by OperationsKey.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.CarouselModel_
import io.reactivex.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.launch
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletHistoryModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletHistoryInterceptorModule
import ru.ralvodex.friendsclub.domain.wallet.interceptor.di.WalletInterceptorModule
import ru.ralvodex.friendsclub.ui.core.epoxy.decorator.MarginIgnoreDecorator
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.items.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.ProgressLoadingViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.PurchaseAmountProgressViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ControllerOperationsBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.OperationBottomSheetDialog
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.OperationDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.createOperationDialog
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.list.OperationsEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.OperationShimmerListModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.TransactionsHistoryInfoHolderModel_
import toothpick.config.Module

/**
 * Acts both as the MVI controller and as the OperationsScreen.View whose intent streams the
 * presenter reads.
 */
@ObsoleteCoroutinesApi
class OperationsController : ScopedMviController<
    OperationsScreen.ViewState,
    OperationsScreen.View,
    OperationsPresenter>(),
    OperationsScreen.View {
    /**
     * Holds the list content: operations, a content placeholder and top models are set on it
     * separately, and it also supplies the retry and operation-click streams.
     */
    private val epoxyController = OperationsEpoxyController()

    /**
     * The operation sheet now shown, or null; showDialog replaces it and onDestroyView dismisses
     * it.
     */
    private var bottomSheetDialog: OperationBottomSheetDialog? = null

    /**
     * Gets a back-reference to this controller as soon as it is built.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply {
        operationsController = this@OperationsController
    }

    val binding get() = viewBinding as ControllerOperationsBinding

    /**
     * Parent job of every coroutine that submits operations, run on the main dispatcher;
     * cancelling it in closeScope stops submissions still pending.
     */
    private val job = Job()
    private val coroutineScope = CoroutineScope(job + Dispatchers.Main)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerOperationsBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        // The toolbar's navigation button sends the same BACK event as the system back key does in
        // handleBack.
        binding.toolbar.setNavigationOnClickListener { events.accept(BACK to Unit) }
        val spaceSize = resources!!.getDimensionPixelSize(R.dimen.space_24)
        with(binding.list) {
            setController(epoxyController)
            addItemDecoration(MarginIgnoreDecorator(spaceSize, CarouselModel_::class))
            itemAnimator = null
        }
        binding.listRefresh.apply {
            setColorSchemeResources(R.color.brand_blue)
            setOnRefreshListener {
                // A pull gesture is reported as REFRESH; the spinner is cleared later, when the
                // placeholder state changes.
                events.accept(REFRESH to Unit)
            }
        }
        // Starts the list at the top; the ?. skips this when no layout manager is set.
        binding.list.layoutManager?.scrollToPosition(0)
    }

    // Applies only the parts of the state that changed since the previous render
    override fun render(viewState: OperationsScreen.ViewState) {
        // A null previous state means nothing has been drawn yet, so every part is drawn and the
        // method returns early; otherwise each field is compared with equals and redrawn only on
        // change. For example, a state that differs only in listLoading calls setLoading and
        // nothing else.
        val previousState = stateHolder as OperationsScreen.ViewState?
        stateHolder = viewState
        if (previousState == null) {
            epoxyController.setLoading(viewState.listLoading)
            epoxyController.setError(viewState.listError)
            val operations = viewState.operations
            // The list is captured before launching, so the coroutine submits the list of the
            // state it was started for; a null list submits nothing.
            coroutineScope.launch {
                if (operations != null) {
                    epoxyController.submitData(operations)
                }
            }
            renderPlaceholder(viewState.placeholderState)
            renderPagingRetry(viewState.pagingRetry)
            showDialog(viewState.operationDialogState)
            renderTopModels(viewState.purchaseAmountProgressUi)
            return
        }
        if (viewState.listLoading != previousState.listLoading) {
            epoxyController.setLoading(viewState.listLoading)
        }
        if (viewState.listError != previousState.listError) {
            epoxyController.setError(viewState.listError)
        }
        if (viewState.operations != previousState.operations) {
            val operations = viewState.operations
            coroutineScope.launch {
                if (operations != null) {
                    epoxyController.submitData(operations)
                }
            }
        }
        if (viewState.placeholderState != previousState.placeholderState) {
            // The placeholder shows loading itself, so the pull-to-refresh spinner is hidden on
            // every placeholder change.
            binding.listRefresh.isRefreshing = false
            renderPlaceholder(viewState.placeholderState)
        }
        if (viewState.pagingRetry != previousState.pagingRetry) {
            renderPagingRetry(viewState.pagingRetry)
        }
        if (viewState.operationDialogState != previousState.operationDialogState) {
            showDialog(viewState.operationDialogState)
        }
        if (viewState.purchaseAmountProgressUi != previousState.purchaseAmountProgressUi) {
            renderTopModels(viewState.purchaseAmountProgressUi)
        }
    }

    /**
     * Consumes a one-shot retry: content is cleared before retrying, so drawing the same
     * SingleEvent object again does not repeat it. Example: content Unit triggers one retry and
     * leaves content null; a second pass sees null and does nothing.
     */
    private fun renderPagingRetry(pagingRetry: SingleEvent<Unit>?) {
        if (pagingRetry != null) {
            val retry = pagingRetry.content
            pagingRetry.content = null
            if (retry != null) {
                epoxyController.retry()
            }
        }
    }

    //region intents

    override val backClicks: Observable<Unit>
        get() = events.filterEvents(BACK)

    override val refreshClicks: Observable<Unit>
        get() = events.filterEvents(REFRESH)

    override val retryClicks: Observable<Unit>
        get() = epoxyController.onRetry()

    /**
     * List taps and retries from the operation sheet reach the presenter as one stream; the
     * sheet's retries arrive as OPERATION_CLICK events whose payload is the Operation.
     */
    override val operationClick: Observable<Operation>
        get() = Observable.merge(epoxyController.onOperationClick(), events.filterMapByIndex(OPERATION_CLICK))

    override val changeMonthClicks: Observable<Unit>
        get() = events.filterEvents(CHANGE_MONTH)

    override val cashbackButtonClicks: Observable<Unit>
        get() = events.filterEvents(CASHBACK_BUTTON)

    override val goShopClicks: Observable<Unit>
        get() = events.filterEvents(GO_SHOP)

    override val closeOperationDialogClicks: Observable<Unit>
        get() = events.filterEvents(DIALOG_DISMISS)

    //endregion

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*>
            get() = OperationsPresenter::class.java

        // Binds screen Params built from this controller's OperationsKey, whose value may be null;
        // the cast throws if the screen key is of another type.
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    module.bind(OperationsScreen.Params::class.java)
                        .toInstance(OperationsScreen.Params((this@OperationsController.getScreenKey() as OperationsKey).value))
                }
            }

        // Wallet and wallet history domain and interceptor modules installed into the screen scope
        // next to the bindings above.
        override val extraModules: List<Module>
            get() = listOf(
                DomainWalletModule(),
                WalletInterceptorModule(),
                DomainWalletHistoryModule(),
                WalletHistoryInterceptorModule()
            )
    }

    fun showDialog(state: OperationDialogState?) {
        // A null state dismisses any open sheet and forgets it; any other state builds the sheet
        // from the state with the current sheet passed in, and keeps whatever comes back.
        bottomSheetDialog = when (state) {
            null -> {
                bottomSheetDialog?.dismiss()
                null
            }
            // A retry in the dialog loads the operation again, as a tap on it in the list does.
            else -> state.createOperationDialog(
                activity!!,
                bottomSheetDialog,
                { events.accept(DIALOG_DISMISS to Unit) },
                { dialogState -> dialogState.operation?.let { events.accept(OPERATION_CLICK to it) } }
            )

        }
    }

    /**
     * Each placeholder gets a fixed model id, so the list treats a repeated placeholder as the
     * same item. A null or Content state clears the content model, so the list itself shows.
     */
    fun renderPlaceholder(state: OperationsScreen.PlaceholderState?) {
        val models = when (state) {
            is OperationsScreen.PlaceholderState.Loading -> listOf(OperationShimmerListModelViewModel_().apply { id("content_model") })
            is OperationsScreen.PlaceholderState.Empty -> listOf(TransactionsHistoryInfoHolderModel_().apply {
                id("empty_content_model")
                title(state.title)
                description(state.description)
                buttonText(state.buttonTitle)
                drawableTop(R.drawable.il_placeholder_empty)
                // The empty placeholder's button sends GO_SHOP, while the error placeholder's
                // button below sends REFRESH, the same event as a pull-to-refresh.
                clickListener { events.accept(GO_SHOP to Unit) }
            })
            is OperationsScreen.PlaceholderState.Error -> listOf(
                TransactionsHistoryInfoHolderModel_().apply {
                    id("error_content_model")
                    title(state.title)
                    description(state.description)
                    buttonText(state.buttonTitle)
                    drawableTop(R.drawable.il_placeholder_error)
                    clickListener { events.accept(REFRESH to Unit) }
                }
            )
            is OperationsScreen.PlaceholderState.Content, null -> null
        }
        epoxyController.setContentModel(models)
    }

    private fun renderTopModels(progress: PurchaseAmountProgressUi?) {
        // Loading progress shows only a loading row, loaded progress shows the widget and then a
        // space_24 gap, and null progress clears the top models. Example: isLoading true yields
        // one model though progress is non-null, because that branch is checked first.
        val models = when {
            progress?.isLoading == true -> listOf(ProgressLoadingViewModel_().apply {
                id("loading")
            })

            progress != null -> {
                listOf(
                    PurchaseAmountProgressViewModel_().apply {
                        id("widget")
                        data(progress)
                        monthClickListener { events.accept(CHANGE_MONTH to Unit) }
                        buttonListener { events.accept(CASHBACK_BUTTON to Unit) }
                    },
                    BlankSpaceModelViewModel_().apply {
                        id("space")
                        heightResId(R.dimen.space_24)
                    }
                )
            }

            else -> null
        }
        epoxyController.setTopModels(models)
        // After the posted run the list is moved down one pixel and back, so its final offset is
        // unchanged.
        binding.list.post {
            binding.list.scrollBy(0, 1)
            binding.list.scrollBy(0, -1)
        }
    }

    override fun createPresenter(): OperationsPresenter {
        // Needs the screen scope to exist already; the !! throws otherwise.
        return screenScope!!.getInstance(OperationsPresenter::class.java)
    }

    override fun handleBack(): Boolean {
        // Back presses are always consumed here and left to the presenter, which receives them
        // through backClicks.
        events.accept(BACK to Unit)
        return true
    }

    override fun closeScope() {
        // Cancels the coroutines still submitting operations before the base class closes the
        // scope.
        job.cancel(CancellationException("Screen is destroying", null))
        super.closeScope()
    }

    override fun onDestroyView(view: View) {
        // The sheet is dismissed together with the view so it does not stay open without its host,
        // and the list is detached from its adapter.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        binding.list.adapter = null
        super.onDestroyView(view)
    }

    companion object {
        /**
         * Event codes paired with payloads in events; they must stay distinct, since intents pick
         * events by code alone. Only OPERATION_CLICK carries an Operation, the rest carry Unit.
         */
        const val BACK = 1001
        const val REFRESH = 1002
        const val CHANGE_MONTH = 1003
        const val CASHBACK_BUTTON = 1004
        const val GO_SHOP = 1005
        const val DIALOG_DISMISS = 1006
        const val OPERATION_CLICK = 1007
    }
}
