/*
 * Drives a web page screen in the MVI style: getIntents turns each View stream into a
 * ScreenActions value, and reduce hands every action, with the current ViewState, to
 * ActionsReducer. The reducer returns the next state plus an optional deferred step. Errors and
 * closing go through those steps, while page, link and retry events only change state.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.YantaScreen.View
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.YantaScreen.ViewState

class YantaPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    val params: YantaScreen.Params,
    val resourceReader: ResourceReader,
    val connectivityService: ConnectivityService,
    val router: Router<Route, RouteContext>
) : BaseDispatchingMviPresenter<View, ViewState, ScreenActions>(appSchedulers) {

    private val actionsReducer = ActionsReducer(this)

    /**
     * Starts loading, with no content and the start url from params; error is an empty string
     * rather than null, and isError carries the flag. Retry rebuilds this same state when online
     * and ignores the click when offline.
     */
    override fun initialState(): ViewState {
        return ViewState(
            uri = null,
            url = params.startUrl,
            error = "",
            isError = false,
            isLoading = true,
            isContent = false
        )
    }

    /**
     * Each View stream maps to one action. Connectivity is read at the moment receivedError emits,
     * so the flag reflects the network when the error arrived, not when the page started.
     */
    override fun getIntents(): List<Observable<out ScreenActions>> {
        return listOf(
            intent { it.closeClicks }.map { CloseClicked },
            intent { it.retryClicks }.map { Retry },
            intent { it.newsClicks }.map { NewsClicked(it) },
            intent { it.pageStarted }.map { PageStarted(it) },
            intent { it.pageFinished }.map { PageFinished(it) },
            intent { it.receivedSslError }.map { ReceivedSslError },
            // the error message depends on whether the device is online
            intent { it.receivedError }.map { connectivityService.isNetworkConnected }.map { ReceivedError(it) },
            intent { it.uriOpened }.map { UriClear }
        )
    }

    override fun reduce(state: ViewState, action: ScreenActions): Pair<ViewState, (() -> ScreenActions?)?> = actionsReducer.reduce(state, action)

    class ActionsReducer(private val presenter: YantaPresenter) {
        // Every branch returns the new state paired with either null or a lambda yielding a
        // follow-up action. PageFinished clears url, so the start url is held only until the first
        // load completes.
        fun reduce(state: ViewState, action: ScreenActions): Pair<ViewState, (() -> ScreenActions?)?> = when (action) {
            is PageStarted -> state.copy(isLoading = true, isContent = true) to null
            is PageFinished -> state.copy(url = null, isLoading = false) to null
            is CloseClicked -> state to {
                // popToRoot returns a function that is invoked right here; the lambda then yields
                // null, so no follow-up action results.
                presenter.router.popToRoot()(); null
            }
            is Error -> state.copy(error = action.error, isError = true, isLoading = false, isContent = false, url = null) to null
            is NewsClicked -> state.copy(uri = action.uri) to null
            is UriClear -> state.copy(uri = null) to null
            is ReceivedSslError -> {
                // State is left unchanged here and the Error is returned by the lambda, so only
                // the Error branch sets error and isError and clears loading, content and url.
                val error = Error(presenter.resourceReader.getString(R.string.error_not_trusted_ssl_certificate))
                state to { error }
            }
            is ReceivedError -> {
                // For example, an error while connected gives the server-down text, and one while
                // offline gives the internet-connection text.
                val message = if (action.isConnected) presenter.resourceReader.getString(R.string.error_server_down) else presenter.resourceReader.getString(R.string.error_internet_connection)

                val error = Error(message)
                state to { error }
            }
            is Retry -> if (!presenter.connectivityService.isNetworkConnected) state to null
            else ViewState(
                uri = null,
                url = presenter.params.startUrl,
                error = "",
                isError = false,
                isLoading = true,
                isContent = false
            ) to null
        }
    }
}
