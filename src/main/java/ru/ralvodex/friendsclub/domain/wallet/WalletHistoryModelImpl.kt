/*
 * Drives the wallet history screen on a ReactiveModel. Setter methods schedule requests, act turns
 * each request into one repository call wrapped as loading, content or error actions, and reduce
 * writes each result into its own slice of WalletHistoryState. The observe methods expose those
 * slices, each filtered to non-null and distinct values. getOperations works apart from that
 * cycle: it builds a Paging pager whose sources report their load status into the shared data
 * source's relay, which observeStatus exposes.
 */
package ru.ralvodex.friendsclub.domain.wallet

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.observable
import io.reactivex.Observable
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.pagination.PageableCursor
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.Operations
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationsFilter
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackMonth
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackScenario
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackSource
import ru.ralvodex.friendsclub.domain.wallet.entities.OperationUi
import ru.ralvodex.friendsclub.repository.wallet.WalletHistoryRepository
import ru.ralvodex.friendsclub.repository.wallet.datasource.OperationsDataSource

/**
 * The initial state has every slice null, so no observer emits until the first matching response
 * has been reduced.
 */
internal class WalletHistoryModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    private val walletHistoryRepository: WalletHistoryRepository,
    val operationsDataSource: OperationsDataSource
) : ReactiveModel<WalletHistoryState, WalletHistoryRequest, WalletHistoryAction>(
    initialState = WalletHistoryState(
        operationState = null,
        operationsSinglePage = null,
        cashbackInfoState = null
    ),
    schedulers = schedulers
), WalletHistoryModel {

    /**
     * The filter and non-null map skip responses where this slice is still unset, and
     * distinctUntilChanged suppresses emissions when a reduction changed only another slice.
     */
    private val operationsState =
        responses.filter { it.operationsSinglePage != null }
            .map { it.operationsSinglePage!! }
            .distinctUntilChanged()

    /**
     * hide() exposes the relay as a plain Observable, so callers can only read status updates and
     * cannot push into it.
     */
    private val operationsUpdates = operationsDataSource.relay.hide()

    private val cashbackInfoState =
        responses.filter { it.cashbackInfoState != null }
            .map { it.cashbackInfoState!! }
            .distinctUntilChanged()

    override fun getOperations(
        walletId: String?,
        status: OperationStatus?,
        pageSize: Int
    ): Observable<PagingData<OperationUi>> {
        val filter = OperationsFilter(
            type = null,
            partner = null,
            datetimeStart = null,
            datetimeFinish = null,
            status = status
        )
        // Paging refuses a reused source, so the pager factory makes a new one each time, with
        // this pager's own filter, reporting on the shared source's relay; only the status varies.
        operationsDataSource.filter = filter
        val prefetchDistance = (pageSize / 3).toDouble().roundToInt()
        // maxSize of ten pages (200 items for a pageSize of 20) always stays at least pageSize
        // plus twice the prefetch distance, which PagingConfig requires.
        val pagingConfig =
            PagingConfig(
                pageSize = pageSize,
                prefetchDistance = prefetchDistance,
                initialLoadSize = pageSize,
                maxSize = pageSize * 10
            )
        // The factory lambda captures this call's filter, so a source recreated after an
        // invalidation keeps the status that was requested here.
        val pager =
            Pager(
                config = pagingConfig,
                pagingSourceFactory = { OperationsDataSource(operationsDataSource.wallet).also { it.filter = filter; it.relay.subscribe(operationsDataSource.relay) } }
            )
        // defer gives each subscriber its own main-thread scope for cachedIn, and doFinally
        // cancels it on dispose or termination. The UI mapping and the separators run downstream
        // of the cache, so they apply again to every emitted PagingData. A header is inserted
        // before the first item and at each day change.
        return Observable.defer {
            val scope = CoroutineScope(Dispatchers.Main)
            pager.observable
                .cachedIn(scope)
                .doFinally { scope.cancel() }
        }
            .map { pagingData -> pagingData.map { it.toOperationUi() } }
            .map { pagingData ->
                pagingData.insertSeparators<OperationUi.Operation, OperationUi> { before, after ->
                    headerBetween(before, after)
                }
            }
    }

    /**
     * Emits the cursor status of whichever paging source is loading, forwarded through the shared
     * relay.
     */
    override fun observeStatus(): Observable<LceStateGeneric<PageableCursor, Throwable>> = operationsUpdates

    /**
     * Loads one unpaged list through act, separate from the pager in getOperations; the result
     * arrives through observeState.
     */
    override fun setOperationStatus(status: OperationStatus?) {
        scheduleRequest(WalletHistoryRequest.GetOperationsSinglePage(status))
    }

    override fun observeState(): Observable<LceStateGeneric<Operations, Throwable>> = operationsState

    /**
     * The loaded operation arrives through observeOperations.
     */
    override fun setOperationType(id: Int, type: OperationType) {
        scheduleRequest(WalletHistoryRequest.GetOperation(id, type))
    }

    override fun setCashbackParams(
        prevMonth: CashbackMonth,
        scenario: CashbackScenario,
        collapsed: Boolean,
        source: CashbackSource
    ) {
        // Its result lands in the same cashback slice as saveDraftFields, so observeCashback shows
        // whichever of the two was reduced last.
        scheduleRequest(
            WalletHistoryRequest.GetCashbackInfo(
                prevMonth = prevMonth,
                scenario = scenario,
                collapsed = collapsed,
                source = source
            )
        )
    }

    /**
     * Builds a new filtered chain on each call, unlike the other observe methods, which return
     * stored fields.
     */
    override fun observeOperations(): Observable<LceStateGeneric<Operation, Throwable>> {
        return responses.filter { it.operationState != null }
            .map { it.operationState!! }
            .distinctUntilChanged()
    }

    override fun observeCashback(): Observable<LceStateGeneric<CashbackInfo, Throwable>> = cashbackInfoState

    /**
     * Schedules a cashback load driven by a parameter map rather than typed arguments.
     */
    override fun saveDraftFields(parameters: Map<String, @JvmSuppressWildcards Any>) {
        scheduleRequest(WalletHistoryRequest.GetCashbackInfoWithParameters(parameters))
    }

    /**
     * Each request maps to exactly one repository Single. singleToLceState turns it into the
     * action type that reduce expects for that request.
     */
    override fun act(
        request: WalletHistoryRequest,
        state: WalletHistoryState
    ): Observable<WalletHistoryAction> {
        return when (request) {
            is WalletHistoryRequest.GetOperation -> walletHistoryRepository.loadOperation(
                request.id,
                request.type
            ).singleToLceState { WalletHistoryAction.UpdateOperation(it) }

            is WalletHistoryRequest.GetOperationsSinglePage -> {
                // Passes null as the first argument and a filter in which only the status is set.
                walletHistoryRepository.getOperations(
                    null,
                    OperationsFilter(
                        type = null,
                        partner = null,
                        datetimeStart = null,
                        datetimeFinish = null,
                        status = request.status
                    )
                )
                    .singleToLceState { WalletHistoryAction.UpdateOperationsSinglePage(it) }
            }

            is WalletHistoryRequest.GetCashbackInfo -> walletHistoryRepository.loadCashbackInfo(
                request.prevMonth,
                request.scenario,
                request.collapsed,
                request.source
            ).singleToLceState { WalletHistoryAction.UpdateCashbackInfo(it) }

            is WalletHistoryRequest.GetCashbackInfoWithParameters -> walletHistoryRepository.loadCashbackInfo(
                request.parameters
            ).singleToLceState { WalletHistoryAction.UpdateCashbackInfo(it) }
        }
    }

    override fun reduce(
        previousState: WalletHistoryState,
        action: WalletHistoryAction
    ): WalletHistoryState {
        // Each action replaces exactly one slice through copy and leaves the other two as they
        // were. Together with distinctUntilChanged, this means only that slice's observers see a
        // new value.
        return when (action) {
            is WalletHistoryAction.UpdateOperation ->
                previousState.copy(operationState = action.operationState)

            is WalletHistoryAction.UpdateOperationsSinglePage ->
                previousState.copy(operationsSinglePage = action.state)

            is WalletHistoryAction.UpdateCashbackInfo ->
                previousState.copy(cashbackInfoState = action.cashbackInfoState)
        }
    }
}
