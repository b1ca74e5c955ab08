/*
 * Runs a web page screen as an MVI presenter. View event streams become Action objects, and reduce
 * sends each one to a process method. Each process method returns the next State and an optional
 * function. That function either yields another Action for reduce, such as PageChanged or Error,
 * or runs navigation and returns null. Some page addresses are replaced by a router push or back
 * step, and Retry only resets to the start page while the network is up.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.help.ShopHelpScreen.State
import ru.ralvodex.friendsclub.ui.shop.mvi.help.ShopHelpScreen.View

class ShopHelpPresenter @Inject constructor(
    private val router: Router<SparRoute, RouteContext>,
    schedulers: AppSchedulers,
    val connectivityService: ConnectivityService,
    private val resourceReader: ResourceReader
) : BaseDispatchingMviPresenter<View, State, Action>(schedulers) {
    /**
     * Starts in loading with no content yet; processRetry rebuilds these same values.
     */
    override fun initialState() = State(
        url = "https://loyalty-portal.example/shop/help",
        isError = false,
        error = "",
        isLoading = true,
        isContent = false
    )

    private val reducer = ActionsReducer(this)

    /**
     * Network status for onReceivedError is read when the event arrives, not later in reduce, so
     * the message matches the state at failure time.
     */
    override fun getIntents(): List<Observable<out Action>> = listOf(
        intent { it.onPageStarted }
            .map { pageStart -> PageStarted(pageStart) },
        intent { it.onPageFinished }
            .map { page -> PageFinished(page) },
        intent { it.onReceivedError }
            .map { connectivityService.isNetworkConnected }
            .map { isConnected -> ReceivedError(isConnected) },
        intent { it.onReceivedSslError }
            .map { _ -> ReceivedSslError },
        intent { it.onRetry }
            .map { _ -> Retry },
        intent { it.onUrlLoading }
            .map { url -> PageChanged(url) }
    )

    /**
     * The when has no else, so it compiles only while these branches cover every Action; a new
     * Action kind needs its own branch and process method here.
     */
    override fun reduce(previousState: State, action: Action): Pair<State, (() -> Action?)?> {
        return when (action) {
            is Error -> processError(previousState, action)
            is PageChanged -> processPageChanged(previousState, action)
            is PageFinished -> processPageFinished(previousState, action)
            is PageStarted -> processPageStarted(previousState, action)
            is ReceivedError -> processReceivedError(previousState, action)
            is ReceivedSslError -> processReceivedSslError(previousState, action)
            is Retry -> processRetry(previousState, action)
        }
    }

    /**
     * Ends loading in an error state and clears url to null; a later successful Retry restores the
     * start url.
     */
    fun processError(previousState: State, action: Error): Pair<State, (() -> Action?)?> {
        val state = previousState.copy(
            url = null,
            isError = true,
            error = action.error,
            isLoading = false,
            isContent = false
        )
        return state to null
    }

    /**
     * Intercepted addresses leave State untouched and put the router call into the follow-up,
     * which returns null so no further Action follows; any other address simply becomes the new
     * url.
     */
    fun processPageChanged(previousState: State, action: PageChanged): Pair<State, (() -> Action?)?> {
        // some pages of the web shop are replaced by native screens
        when (action.url) {
            "https://loyalty-portal.example/shop/mobile/feedback" -> {
                // push is called now, but its returned navigation runs only when the follow-up is
                // invoked.
                val navigation = router.push(SparRoute.AuthorizedSendMessage())
                return previousState to { navigation.invoke(); null }
            }
            "https://loyalty-portal.example/shop/mobile/order_history" -> {
                val navigation = router.push(SparRoute.ShopOrdersHistory)
                return previousState to { navigation.invoke(); null }
            }
            "https://store-orders.example/catalog/" -> {
                val navigation = router.back()
                return previousState to { navigation.invoke(); null }
            }
        }
        return previousState.copy(url = action.url) to null
    }

    fun processPageFinished(previousState: State, action: PageFinished): Pair<State, (() -> Action?)?> {
        val state = previousState.copy(isLoading = false)
        val pageChanged = PageChanged(action.url)
        return state to { pageChanged }
    }

    fun processPageStarted(previousState: State, action: PageStarted): Pair<State, (() -> Action?)?> {
        // Trace: a start on page P gives isLoading=true and isContent=true, then PageChanged(P)
        // sets url=P unless P is an intercepted address.
        val state = previousState.copy(isLoading = true, isContent = true)
        val pageChanged = PageChanged(action.url)
        return state to { pageChanged }
    }

    /**
     * State is kept here; the follow-up Error carries the message, picked by whether the network
     * was up when the error came in.
     */
    fun processReceivedError(previousState: State, action: ReceivedError): Pair<State, (() -> Action?)?> {
        // string resource ids
        val messageId = if (!action.isConnected) 2131952799 else 2131953581
        val error = Error(resourceReader.getString(messageId))
        return previousState to { error }
    }

    fun processReceivedSslError(previousState: State, action: ReceivedSslError): Pair<State, (() -> Action?)?> {
        val error = Error(resourceReader.getString(2131953494))
        return previousState to { error }
    }

    fun processRetry(previousState: State, action: Retry): Pair<State, (() -> Action?)?> {
        // Offline, Retry changes nothing and yields no Action, so the error state stays on screen.
        if (!connectivityService.isNetworkConnected) {
            return previousState to null
        }
        val state = previousState.copy(
            url = "https://loyalty-portal.example/shop/help",
            isError = false,
            error = "",
            isLoading = true,
            isContent = false
        )
        return state to null
    }
}
