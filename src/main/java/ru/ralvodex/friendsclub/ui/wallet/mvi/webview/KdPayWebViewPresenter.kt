/*
 * Presenter of the web page screen: it builds the first state from the injected Params, turns the
 * View's event streams into ScreenActions, and hands every reduction to an ActionsReducer that
 * reads this presenter's router, resources, connectivity service and params.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.webview

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

class KdPayWebViewPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    val resourceReader: ResourceReader,
    val router: Router<Route, RouteContext>,
    val connectivityService: ConnectivityService,
    val params: KdPayWebViewScreen.Params
) : BaseDispatchingMviPresenter<KdPayWebViewScreen.View, KdPayWebViewScreen.ViewState, ScreenActions>(appSchedulers) {

    /**
     * The reducer gets this presenter so its branches can use the public router, resource reader,
     * connectivity service and params.
     */
    private val reducer = ActionsReducer(this)

    /**
     * The screen starts loading params.url with the spinner shown and the WebView hidden; the
     * first PageStarted makes the content visible.
     */
    override fun initialState(): KdPayWebViewScreen.ViewState {
        return KdPayWebViewScreen.ViewState(
            url = params.url,
            isError = false,
            error = "",
            isLoading = true,
            isContent = false,
            intent = SingleEvent(null)
        )
    }

    override fun getIntents(): List<Observable<out ScreenActions>> {
        return listOf(
            intent(KdPayWebViewScreen.View::backButtonClicked).map { ScreenActions.CloseClicked },
            intent(KdPayWebViewScreen.View::onPageStarted).map { ScreenActions.PageStarted(it) },
            intent(KdPayWebViewScreen.View::onReceiveError)
                .map { connectivityService.isNetworkConnected }
                .map { ScreenActions.ReceivedError(it) },
            intent(KdPayWebViewScreen.View::onPageFinished).map { ScreenActions.PageFinished(it) },
            intent(KdPayWebViewScreen.View::onSslError).map { ScreenActions.ReceivedSslError },
            intent(KdPayWebViewScreen.View::retry).map { ScreenActions.Retry }
        )
    }

    override fun reduce(
        state: KdPayWebViewScreen.ViewState,
        action: ScreenActions
    ): Pair<KdPayWebViewScreen.ViewState, (() -> ScreenActions?)?> {
        return reducer.reduce(state, action)
    }
}
