/*
 * Runs the web payment page. View callbacks for page start, page finish, load errors and retries
 * become actions, and reduce folds them into a ViewState. Every attach pushes a Retry through
 * initRelay, which loads the form URL. Each page start or finish also defers a URL check that
 * opens the payment status route for the order once the return or fail URL is reached.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.webpay

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.orders.WebPayData
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import timber.log.Timber
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter

class WebPayPresenter(
        schedulers: AppSchedulers,
        private val router: Router<*, *>,
        private val webPayData: WebPayData,
        private val returnToStatus: Boolean
) : BaseDispatchingMviPresenter<WebPayScreen.View, WebPayScreen.ViewState, Action>(schedulers) {

    private val actionsReducer = ActionsReducer(this)

    // Emits on every attach so that the payment form gets (re)loaded
    private val initRelay = PublishRelay.create<Unit>()

    /**
     * Pushes after super.attachView, so each attach, including a later reattach, ends with a Retry
     * that sets startUrl again.
     */
    override fun attachView(view: WebPayScreen.View) {
        super.attachView(view)
        initRelay.accept(Unit)
    }

    override fun initialState(): WebPayScreen.ViewState = WebPayScreen.ViewState(null, false, false)

    /**
     * Each view stream maps to one action. The error and retry streams drop their Unit payload,
     * and the attach relay reuses Retry instead of a separate init action.
     */
    override fun getIntents(): List<Observable<out Action>> {
        val pageStart = intent(WebPayScreen.View::onPageStarted).map { PageStarted(it) }
        val pageFinish = intent(WebPayScreen.View::onPageFinished).map { PageFinished(it) }
        val receiveError = intent(WebPayScreen.View::onReceivedError).map { ReceivedError }
        val retry = intent(WebPayScreen.View::onRetry).map { Retry }
        val init = initRelay.map { Retry }
        return listOf(pageStart, pageFinish, receiveError, retry, init)
    }

    override fun reduce(
            previousState: WebPayScreen.ViewState,
            action: Action
    ): Pair<WebPayScreen.ViewState, (() -> Action?)?> {
        // Returns the new state and an optional deferred step that yields the next action.
        // PageStarted and PageFinished both defer a URL check, so a finish URL is caught on either
        // event.
        return when (action) {
            is PageStarted -> previousState
                    .copy(isLoading = true) to { CheckResultUrl(action.url) }
            is PageFinished -> previousState
                    .copy(isLoading = false) to { CheckResultUrl(action.url) }
            is CheckResultUrl -> checkResultUrl(previousState, action.url)
            is ReceivedError -> previousState
                    .copy(startUrl = null, isError = true, isLoading = false) to null
            is Retry -> previousState
                    .copy(startUrl = webPayData.formUrl,
                          isError = false,
                          isLoading = false) to null
        }
    }

    // The payment is over once the page reaches the return URL or the fail URL
    private fun checkResultUrl(
            previousState: WebPayScreen.ViewState,
            url: String
    ): Pair<WebPayScreen.ViewState, (() -> Action?)?> {
        Timber.d("result url = $url")
        val failUrl = webPayData.failUrl
        val isFinishUrl = url.contains(webPayData.returnUrl) || (failUrl != null && url.contains(failUrl))
        if (isFinishUrl) {
            // The route change is built here but runs inside the deferred step, which then yields
            // null so no further action follows. The state stays unchanged.
            val openStatus = (router as ConductorAppRouter).replace(SparRoute.PaymentStatus(webPayData.orderId, returnToStatus))
            return previousState to { openStatus(); null }
        }
        return previousState to null
    }
}
