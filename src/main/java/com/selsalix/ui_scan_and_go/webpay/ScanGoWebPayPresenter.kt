/*
 * Runs the web payment screen: view events, order-status results from the screen model and a relay
 * fired on attach each become an Action, and reduce turns every Action into a new ViewState plus
 * an optional effect whose return value, if not null, is the next Action. Page start, page finish,
 * view attach and the view's deferred-check intent all lead to CheckOrderStatus, which schedules a
 * fetch for bucketId. The result comes back as FetchOrderStatus. That result either routes to the
 * success or error screen or, on "WAIT", yields CheckOrderStatusDeferred. timerStart is set to
 * true only by the deferred step, and set to false when a check is issued or a final status
 * arrives.
 */
package com.selsalix.ui_scan_and_go.webpay

import com.jakewharton.rxrelay2.PublishRelay
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.calsalio.OrderStatus
import ru.ralvodex.friendsclub.domain.entities.calsalio.PaymentType
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Requires the injected DraneVanScreenModel to be a DraneVanScreenModelImpl, since the code casts
 * it to that class to observe and schedule order-status requests.
 */
class ScanGoWebPayPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<SparRoute, RouteContext>,
    private val key: ScanGoWebPayKey,
    private val draneVanScreenModel: DraneVanScreenModel
) : BaseDispatchingMviPresenter<ScanGoWebPayScreen.View, ScanGoWebPayScreen.ViewState, Action>(
    schedulers = schedulers
) {
    // Fires on every view attach to trigger an order status check
    private val actionRelay = PublishRelay.create<Unit>()

    /**
     * bucketId is taken from the key's timestamp. The payment form loads at once; Retry loads it
     * again after an error.
     */
    override fun initialState(): ScanGoWebPayScreen.ViewState {
        return ScanGoWebPayScreen.ViewState(
            startUrl = key.scanGoWebPayData.formUrl,
            isError = false,
            isLoading = false,
            bucketId = key.timestamp,
            timerStart = null
        )
    }

    /**
     * Each source is mapped to one Action. The order-status stream carries results of requests
     * scheduled in processCheckOrderStatus, so every fetch result reaches reduce as
     * FetchOrderStatus.
     */
    override fun getIntents(): List<Observable<out Action>> {
        return listOf(
            intent { it.onPageStarted }.map { PageStarted(it) },
            intent { it.onPageFinished }.map { PageFinished(it) },
            intent { it.onReceivedError }.map { ReceivedError },
            intent { it.onRetry }.map { Retry },
            intent { it.observeBackAction() }.map { GoBack },
            intent { it.observeDeferredCheck() }.map { CheckOrderStatus },
            (draneVanScreenModel as DraneVanScreenModelImpl).observeOrderStatus().map { FetchOrderStatus(it) },
            actionRelay.map { CheckOrderStatus },
        )
    }

    override fun reduce(
        previousState: ScanGoWebPayScreen.ViewState,
        action: Action
    ): Pair<ScanGoWebPayScreen.ViewState, (() -> Action?)?> {
        // The when has no else branch, so every Action subtype must have a branch here. A new
        // Action type needs its own process method.
        return when (action) {
            is CheckOrderStatus -> processCheckOrderStatus(previousState, action)
            is CheckOrderStatusDeferred -> processCheckOrderStatusDeferred(previousState, action)
            is FetchOrderStatus -> processFetchOrderStatus(previousState, action)
            is GoBack -> processGoBack(previousState, action)
            is PageFinished -> processPageFinished(previousState, action)
            is PageStarted -> processPageStarted(previousState, action)
            is ReceivedError -> processReceivedError(previousState, action)
            is Retry -> processRetry(previousState, action)
        }
    }

    fun processCheckOrderStatus(
        previousState: ScanGoWebPayScreen.ViewState,
        action: CheckOrderStatus
    ): Pair<ScanGoWebPayScreen.ViewState, (() -> Action?)?> {
        // If bucketId is null, no request is scheduled and the state is returned unchanged.
        val bucketId = previousState.bucketId ?: return previousState to null
        // The effect only schedules the request and returns null. The answer arrives later through
        // observeOrderStatus.
        return previousState.copy(timerStart = false) to {
            (draneVanScreenModel as DraneVanScreenModelImpl).scheduleRequest(
                DraneVanScreenModelImpl.Request.FetchOrderStatus(bucketId)
            )
            null
        }
    }

    fun processCheckOrderStatusDeferred(
        previousState: ScanGoWebPayScreen.ViewState,
        action: CheckOrderStatusDeferred
    ): Pair<ScanGoWebPayScreen.ViewState, (() -> Action?)?> {
        // Only records that a later check is pending. No effect runs here, so no fetch starts
        // until CheckOrderStatus arrives again.
        return previousState.copy(timerStart = true) to null
    }

    fun processFetchOrderStatus(
        previousState: ScanGoWebPayScreen.ViewState,
        action: FetchOrderStatus
    ): Pair<ScanGoWebPayScreen.ViewState, (() -> Action?)?> {
        // A loading result leaves the state as it was and starts no navigation.
        if (action.orderStatus.isLoading) {
            return previousState.copy() to null
        }
        if (action.orderStatus.isError) {
            // The route command is built here but runs only inside the effect. A null bucketId is
            // sent as 0.
            val routeCommand = router.push(SparRoute.ErrorPay(previousState.bucketId ?: 0))
            return previousState to {
                routeCommand()
                null
            }
        }
        // If the content is null, the status is null and the else branch leaves the state
        // unchanged. The same happens for any status text other than the three listed.
        val orderStatus: OrderStatus? = action.orderStatus.content as OrderStatus?
        return when (orderStatus?.status) {
            "ERROR" -> {
                val state = previousState.copy(timerStart = false)
                val routeCommand = router.push(SparRoute.ErrorPay(previousState.bucketId ?: 0))
                state to {
                    routeCommand()
                    null
                }
            }
            // Payment still pending: ask for another check later
            "WAIT" -> previousState.copy() to { CheckOrderStatusDeferred }
            "SUCCESS" -> {
                val state = previousState.copy(timerStart = false)
                val routeCommand = router.push(SparRoute.SuccessPay)
                state to {
                    routeCommand()
                    null
                }
            }
            else -> previousState to null
        }
    }

    fun processGoBack(
        previousState: ScanGoWebPayScreen.ViewState,
        action: GoBack
    ): Pair<ScanGoWebPayScreen.ViewState, (() -> Action?)?> {
        // SBP payments go to the "payment was" second step, and every other payment type goes to
        // the "need clone" step. Both routes carry the possibly null bucketId.
        if (key.scanGoWebPayData.paymentType == PaymentType.SBP) {
            val routeCommand = router.push(SparRoute.SecondStepDraneVanPaymentWas(previousState.bucketId))
            return previousState to {
                routeCommand()
                null
            }
        }
        val routeCommand = router.push(SparRoute.SecondStepDraneVanNeedClone(previousState.bucketId))
        return previousState to {
            routeCommand()
            null
        }
    }

    fun processPageFinished(
        previousState: ScanGoWebPayScreen.ViewState,
        action: PageFinished
    ): Pair<ScanGoWebPayScreen.ViewState, (() -> Action?)?> {
        // A single page load therefore requests the status twice, once from PageStarted and once
        // here.
        return previousState.copy(isLoading = false) to { CheckOrderStatus }
    }

    fun processPageStarted(
        previousState: ScanGoWebPayScreen.ViewState,
        action: PageStarted
    ): Pair<ScanGoWebPayScreen.ViewState, (() -> Action?)?> {
        // The effect returns CheckOrderStatus, so the status is checked as soon as any page starts
        // loading, including redirects inside the form.
        return previousState.copy(isLoading = true) to { CheckOrderStatus }
    }

    fun processReceivedError(
        previousState: ScanGoWebPayScreen.ViewState,
        action: ReceivedError
    ): Pair<ScanGoWebPayScreen.ViewState, (() -> Action?)?> {
        // Clearing startUrl stops the form from being shown again until processRetry restores it
        // from the key.
        return previousState.copy(startUrl = null, isError = true, isLoading = false) to null
    }

    fun processRetry(
        previousState: ScanGoWebPayScreen.ViewState,
        action: Retry
    ): Pair<ScanGoWebPayScreen.ViewState, (() -> Action?)?> {
        return previousState.copy(
            startUrl = key.scanGoWebPayData.formUrl,
            isError = false,
            isLoading = false
        ) to null
    }

    override fun attachView(view: ScanGoWebPayScreen.View) {
        // A PublishRelay keeps no values, so an emission with no subscriber is lost. The accept is
        // therefore placed after super.attachView.
        super.attachView(view)
        actionRelay.accept(Unit)
    }
}
