/*
 * Drives the wallet operations-history screen as an MVI loop. getIntents turns model streams and
 * view clicks into ScreenAction values, and reduce sends each action to a process method. That
 * method returns the next ViewState plus an optional deferred lambda, which does side work and may
 * yield a follow-up action. Some actions chain this way: CashbackButtonClicked leads to
 * ExpandCollapsedClicked or DeeplinkClicked, and ChangeMonthClicked leads to DeeplinkClicked.
 * RefreshPage pushes into refreshRelay, which restarts the paged operations query; the model's
 * status, cashback and single-operation streams then come back as Update actions that fill the
 * state.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.toLinkMapper
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackMonth
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackScenario
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackSource
import ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.HeaderButtonState
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.mapper.toPurchaseAmountUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.OperationDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.parseParameters

/**
 * The router must be a ConductorAppRouter for non-operations deeplinks, because
 * processDeeplinkClicked casts it. params.parameters is parsed on every refresh to choose between
 * default cashback settings and saved draft fields.
 */
class OperationsPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<Route, RouteContext>,
    @JvmField
    @Named val walletHistoryModel: WalletHistoryModel,
    val configApp: ConfigApp,
    val resourceReader: ResourceReader,
    @JvmField
    val params: OperationsScreen.Params,
    private val deeplinksModel: DeeplinksModel,
    val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<OperationsScreen.View, OperationsScreen.ViewState, ScreenAction>(
    schedulers
) {

    private val actionsReducer = ActionsReducer(this)
    /**
     * Each Unit accepted here starts a new paged operations query, and switchMap drops the stream
     * of the previous query. Only the RefreshPage side effect pushes into it.
     */
    @JvmField
    val refreshRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * All seven arguments are null or false, so nothing is shown until actions from getIntents
     * fill the state.
     */
    override fun initialState(): OperationsScreen.ViewState =
        OperationsScreen.ViewState(null, null, false, false, null, null, null)

    /**
     * The first four entries come from walletHistoryModel and the rest from the view. Each is
     * mapped one-to-one onto a ScreenAction.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        walletHistoryModel.observeStatus()
            .map(ScreenAction::UpdateOperationsState),
        // The pager loads further pages itself as the list scrolls; only the successful
        // operations are listed, in pages of the configured size.
        refreshRelay
            .switchMap { walletHistoryModel.getOperations(null, OperationStatus.Success, configApp.operationsPageSize) }
            .map(ScreenAction::UpdateOperations)
            .mergeWithAction { ScreenAction.RefreshPage },
        walletHistoryModel.observeCashback()
            .map { cashback -> cashback.toPurchaseAmountUi() }
            .map(ScreenAction::UpdateCashbackInfo),
        walletHistoryModel.observeOperations()
            .map(ScreenAction::UpdateOperation),
        intent { it.backClicks }.map { ScreenAction.BackPressed },
        intent { it.refreshClicks }.map { ScreenAction.RefreshPage },
        intent { it.retryClicks }.map { ScreenAction.RetryPage },
        intent { it.operationClick }.map { operation -> ScreenAction.OperationClicked(operation) },
        intent { it.changeMonthClicks }.map { ScreenAction.ChangeMonthClicked },
        intent { it.cashbackButtonClicks }.map { ScreenAction.CashbackButtonClicked },
        intent { it.goShopClicks }.map { ScreenAction.GoShopClicked },
        intent { it.closeOperationDialogClicks }.map { ScreenAction.OperationDialogDismiss }
    )

    /**
     * The when has no else branch, so a new ScreenAction subtype fails to compile until it gets a
     * branch here.
     */
    override fun reduce(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        return when (action) {
            is ScreenAction.BackPressed -> processBackPressed(previousState, action)
            is ScreenAction.CashbackButtonClicked -> processCashbackButtonClicked(previousState, action)
            is ScreenAction.ChangeMonthClicked -> processChangeMonthClicked(previousState, action)
            is ScreenAction.DeeplinkClicked -> processDeeplinkClicked(previousState, action)
            is ScreenAction.ExpandCollapsedClicked -> processExpandCollapsedClicked(previousState, action)
            is ScreenAction.GoShopClicked -> processGoShopClicked(previousState, action)
            is ScreenAction.OperationClicked -> processOperationClicked(previousState, action)
            is ScreenAction.OperationDialogDismiss -> processOperationDialogDismiss(previousState, action)
            is ScreenAction.RefreshPage -> processRefreshPage(previousState, action)
            is ScreenAction.RetryPage -> processRetryPage(previousState, action)
            is ScreenAction.UpdateCashbackInfo -> processUpdateCashbackInfo(previousState, action)
            is ScreenAction.UpdateOperation -> processUpdateOperation(previousState, action)
            is ScreenAction.UpdateOperations -> processUpdateOperations(previousState, action)
            is ScreenAction.UpdateOperationsState -> processUpdateOperationsState(previousState, action)
        }
    }

    fun processBackPressed(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.BackPressed
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        // The state stays the same, and leaving goes through a deeplink handled by deeplinksModel
        // rather than through the router. The lambda returns null, so no action follows.
        return previousState to {
            deeplinksModel.openDeeplink("wallet_fc")
            null
        }
    }

    fun processCashbackButtonClicked(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.CashbackButtonClicked
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        // Takes the first Header widget. With no progress, no widgets or no Header, the click is
        // dropped with no state change and no side effect.
        val header = previousState.purchaseAmountProgressUi?.widgets
            ?.firstOrNull { it is PurchaseAmountProgressUi.Widget.Header } as? PurchaseAmountProgressUi.Widget.Header
            ?: return previousState to null
        // Collapsed and Expanded only toggle the block. For a LinkButton the analytics event is
        // logged right away inside reduce, while the deeplink is opened later by the follow-up
        // action.
        val nextAction = when (val buttonState = header.buttonState) {
            HeaderButtonState.Collapsed, HeaderButtonState.Expanded -> ScreenAction.ExpandCollapsedClicked
            is HeaderButtonState.LinkButton -> {
                analyticsService.logEventWithoutProperties(Event.EVENT_AMOUNT_OF_PURCHASES_DETAILS_BUTTON)
                ScreenAction.DeeplinkClicked(buttonState.deeplink)
            }
        }
        // nextAction is computed now, and the lambda just hands it back as the follow-up.
        return previousState to { nextAction }
    }

    fun processChangeMonthClicked(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.ChangeMonthClicked
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        // The event choice and the deeplink both come from the first ChangeMonth widget.
        val changeMonth = previousState.purchaseAmountProgressUi?.widgets
            ?.firstOrNull { it is PurchaseAmountProgressUi.Widget.ChangeMonth } as PurchaseAmountProgressUi.Widget.ChangeMonth
        // When currentMonth equals CashbackMonth.CURRENT_MONTH.value, the view-current-month event
        // is logged; any other value logs the last-month event.
        analyticsService.logEventWithoutProperties(
            if (changeMonth.currentMonth == CashbackMonth.CURRENT_MONTH.value) {
                Event.EVENT_AMOUNT_OF_PURCHASES_VIEW_CURRENT_MONTH
            } else {
                Event.EVENT_AMOUNT_OF_PURCHASES_VIEW_LAST_MONTH
            }
        )
        // The old progress block and its widgets are replaced by a new object built from constant
        // arguments. It stays until the next UpdateCashbackInfo replaces it with mapped cashback
        // data.
        val newState = previousState.copy(
            purchaseAmountProgressUi = PurchaseAmountProgressUi(true, true, null)
        )
        // The month switch happens through DeeplinkClicked. For an operations link that saves the
        // parsed parameters as draft fields instead of navigating.
        val deeplinkAction = ScreenAction.DeeplinkClicked(changeMonth.deeplink)
        return newState to { deeplinkAction }
    }

    fun processDeeplinkClicked(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.DeeplinkClicked
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        // The link is mapped to a typed Deeplink during reduce, but all work with it happens in
        // the deferred lambda.
        val deeplink = action.deeplink.toLinkMapper()
        return previousState to {
            // A link to this same operations screen keeps the screen open and only feeds its
            // parsed parameters into the model.
            if (deeplink is Deeplink.CardLink.Wallet.Operations) {
                walletHistoryModel.saveDraftFields(deeplink.parameters.parseParameters())
            } else {
                // Leave the current screen before the deeplink is opened
                val appRouter = router as ConductorAppRouter
                // The size check keeps the last controller on the stack when this screen is the
                // only one.
                if (appRouter.conductorRouter.backstackSize > 1) {
                    appRouter.conductorRouter.popCurrentController()
                }
                // The raw deeplink, not the mapped one, is passed along with TimeUnit.SECONDS and
                // 1L.
                deeplinksModel.handleDeeplink(action.deeplink, TimeUnit.SECONDS, 1L)
            }
            null
        }
    }

    fun processExpandCollapsedClicked(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.ExpandCollapsedClicked
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        // The same event is logged for both expanding and collapsing.
        analyticsService.logEventWithoutProperties(Event.EVENT_AMOUNT_OF_PURCHASES_EXPAND_WIDGET)
        val progress = previousState.purchaseAmountProgressUi
        // isCollapsed and the header button flip together so they stay in step. A null progress
        // stays null, and LinkButton headers are left unchanged.
        val updatedProgress = progress?.copy(
            isCollapsed = !progress.isCollapsed,
            widgets = progress.widgets?.map { widget ->
                if (widget is PurchaseAmountProgressUi.Widget.Header) {
                    widget.copy(
                        buttonState = when (widget.buttonState) {
                            HeaderButtonState.Collapsed -> HeaderButtonState.Expanded
                            HeaderButtonState.Expanded -> HeaderButtonState.Collapsed
                            is HeaderButtonState.LinkButton -> widget.buttonState
                        }
                    )
                } else {
                    widget
                }
            }
        )
        // This is a pure state change with no side effect.
        return previousState.copy(purchaseAmountProgressUi = updatedProgress) to null
    }

    fun processGoShopClicked(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.GoShopClicked
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        // The push command is built now but runs only inside the lambda, so navigation to the
        // DELIVERY tab happens outside the reducer.
        val navigateCommand = router.push(SparRoute.AuthorizedTabsPage(AuthorizedTab.DELIVERY))
        return previousState to {
            navigateCommand.invoke()
            null
        }
    }

    fun processOperationClicked(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.OperationClicked
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        val operation = action.operation
        // An operation with neither child nor parent operations opens no dialog, and the click
        // changes nothing.
        if (operation.childOperations.isEmpty() && operation.parentOperations.isEmpty()) {
            return previousState to null
        }
        // The dialog opens at once in its loading state, holding the clicked operation so it has
        // something to show before details arrive.
        val newState = previousState.copy(
            operationDialogState = OperationDialogState.IncompleteOperationLoading(operation)
        )
        return newState to {
            // The model is asked for this operation by id and type. Its answer comes back through
            // observeOperations as UpdateOperation, which moves the dialog to filled or error.
            walletHistoryModel.setOperationType(action.operation.id, action.operation.operationType)
            null
        }
    }

    fun processOperationDialogDismiss(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.OperationDialogDismiss
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        // Clearing the dialog state closes the dialog. A later loading or error update then leaves
        // it closed, because those cases need a dialog operation.
        return previousState.copy(operationDialogState = null) to null
    }

    fun processRefreshPage(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.RefreshPage
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        // Before the reload starts, the full-screen Loading placeholder is shown and the progress
        // block is reset to new constant values.
        val newState = previousState.copy(
            placeholderState = OperationsScreen.PlaceholderState.Loading,
            purchaseAmountProgressUi = PurchaseAmountProgressUi(true, false, null)
        )
        return newState to {
            // Pushing into refreshRelay restarts the paged query first, before cashback settings
            // are applied.
            refreshRelay.accept(Unit)
            val parameters = params.parameters.parseParameters()
            // Without screen parameters, the current month is requested for the operation-history
            // scenario with the constant settings below. With parameters, they are stored as draft
            // fields instead.
            if (parameters.isEmpty()) {
                walletHistoryModel.setCashbackParams(
                    CashbackMonth.CURRENT_MONTH,
                    CashbackScenario.OPERATION_HISTORY,
                    true,
                    CashbackSource.MAIN_SCREEN_KD_PAY
                )
            } else {
                walletHistoryModel.saveDraftFields(parameters)
            }
            null
        }
    }

    fun processRetryPage(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.RetryPage
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        // A new SingleEvent is made on every retry, so two retries in a row give two distinct
        // values.
        return previousState.copy(pagingRetry = SingleEvent(Unit)) to null
    }

    fun processUpdateCashbackInfo(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.UpdateCashbackInfo
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        // The whole progress block is replaced, including its collapsed flag. An expand or
        // collapse toggle is therefore overwritten by the next cashback emission.
        return previousState.copy(purchaseAmountProgressUi = action.purchaseAmountProgressUi) to null
    }

    fun processUpdateOperation(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.UpdateOperation
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        val operationState = action.state
        val operation = operationState.content
        val dialogOperation = previousState.operationDialogState?.operation
        // Content with an operation always gives FilledOperation, even when no dialog is open.
        // Loading and error only update an open dialog. Example: a loading emission while the
        // dialog shows operation X gives IncompleteOperationLoading(X), while the same emission
        // with no dialog leaves the state null.
        val dialogState = when {
            operationState.isContent && operation != null ->
                OperationDialogState.FilledOperation(operation)
            operationState.isLoading && dialogOperation != null ->
                OperationDialogState.IncompleteOperationLoading(dialogOperation)
            operationState.isError && dialogOperation != null ->
                OperationDialogState.IncompleteOperationError(dialogOperation)
            else -> previousState.operationDialogState
        }
        return previousState.copy(operationDialogState = dialogState) to null
    }

    fun processUpdateOperations(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.UpdateOperations
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        // The list is replaced as a whole by the pager stream emitted from the refreshRelay query.
        return previousState.copy(operations = action.operations) to null
    }

    fun processUpdateOperationsState(
        previousState: OperationsScreen.ViewState,
        action: ScreenAction.UpdateOperationsState
    ): Pair<OperationsScreen.ViewState, (() -> ScreenAction?)?> {
        // A non-blank nextCursor marks a later page, whose state goes to the inline listLoading
        // and listError flags. A null content or blank cursor means the first page, whose state
        // goes to the full-screen placeholder.
        val operationsState = action.state
        val cursor = operationsState.content
        val newState = when {
            operationsState.isError -> {
                // A failure while paging keeps the list, a failure of the first page shows the placeholder
                if (!cursor?.nextCursor.isNullOrBlank()) {
                    previousState.copy(listLoading = false, listError = true)
                } else {
                    // The first-page error placeholder is built from three resource strings. The
                    // listLoading and listError flags are left as they were.
                    previousState.copy(
                        placeholderState = OperationsScreen.PlaceholderState.Error(
                            resourceReader.getString(2131952618),
                            resourceReader.getString(2131952668),
                            resourceReader.getString(2131953204)
                        )
                    )
                }
            }
            // Example: loading with nextCursor present shows the inline spinner and clears
            // listError. Loading with no cursor shows the full-screen Loading placeholder.
            operationsState.isLoading -> {
                if (!cursor?.nextCursor.isNullOrBlank()) {
                    previousState.copy(listLoading = true, listError = false)
                } else {
                    previousState.copy(placeholderState = OperationsScreen.PlaceholderState.Loading)
                }
            }
            operationsState.isContent -> {
                // The empty placeholder leaves listError as it was. Only the non-empty
                // branch resets both paging flags.
                if (cursor != null && cursor.listIsEmpty) {
                    // An empty list shows the Empty placeholder with three resource strings and
                    // stops the inline spinner.
                    previousState.copy(
                        placeholderState = OperationsScreen.PlaceholderState.Empty(
                            resourceReader.getString(2131952667),
                            resourceReader.getString(2131952666),
                            resourceReader.getString(2131952526)
                        ),
                        listLoading = false
                    )
                } else {
                    // Any content that is not marked empty, including a null cursor, shows the
                    // list and clears both paging flags.
                    previousState.copy(
                        placeholderState = OperationsScreen.PlaceholderState.Content,
                        listLoading = false,
                        listError = false
                    )
                }
            }
            else -> previousState
        }
        // A status that is neither error, loading nor content leaves the state unchanged, and no
        // side effect follows.
        return newState to null
    }
}
