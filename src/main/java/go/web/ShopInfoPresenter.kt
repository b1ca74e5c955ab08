/*
 * Runs a web page screen as an MVI presenter. View events become actions, and reduce turns each
 * action into a new State plus an optional deferred command. Loading starts at the configured URL
 * and stops when a page finishes. Contact, phone and mail links are intercepted. Load failures
 * take two steps: the failure yields a command returning an Error action, and reducing that action
 * shows the error.
 */
package go.web

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class ShopInfoPresenter @Inject constructor(
    private val router: Router<SparRoute, RouteContext>,
    schedulers: AppSchedulers,
    private val params: ShopInfoScreen.Params,
    val connectivityService: ConnectivityService,
    private val resourceReader: ResourceReader
) : BaseDispatchingMviPresenter<ShopInfoScreen.View, ShopInfoScreen.State, Action>(schedulers) {

    override fun initialState(): ShopInfoScreen.State {
        // Starts by loading the start URL, with no error and no pending system intent.
        return ShopInfoScreen.State(url = params.startUrl, isError = false, error = "", isLoading = true, intent = null)
    }

    /**
     * Each view stream maps to one Action; a load error is tagged with whether the network was
     * connected at the moment it fired.
     */
    override fun getIntents(): List<Observable<out Action>> {
        return listOf(
            intent { it.onPageStarted }.map { PageStarted(it) },
            intent { it.onPageFinished }.map { PageFinished(it) },
            intent { it.onReceivedError }
                .map { connectivityService.isNetworkConnected }
                .map { ReceivedError(it) },
            intent { it.onReceivedSslError }.map { ReceivedSslError },
            intent { it.onRetry }.map { Retry }
        )
    }

    private val actionsReducer = ActionsReducer(this)

    /**
     * Returns the next state paired with a nullable command; when present, the command may produce
     * a follow-up Action.
     */
    override fun reduce(previousState: ShopInfoScreen.State, action: Action): Pair<ShopInfoScreen.State, (() -> Action?)?> {
        return when (action) {
            is Error -> previousState.copy(url = null, isError = true, error = action.error, isLoading = false) to null
            is PageFinished -> previousState.copy(isLoading = false) to null
            is PageStarted -> {
                val url = action.url
                // An exact match on either listed contact URL is checked before the tel: and
                // mailto: prefixes, and the state stays unchanged.
                if (url in arrayOf("https://dev.shop.example/profile/contact", "https://shop.example/profile/contact")) {
                    // The contact page is replaced by the in-app message screen
                    val navigation = router.push(SparRoute.AuthorizedSendMessage())
                    // The navigation returned by push runs only when this command is invoked, and
                    // the command yields no follow-up action.
                    val command: () -> Action? = {
                        navigation()
                        null
                    }
                    previousState to command
                } else if (url.startsWith("tel:")) {
                    // Phone and mail links become one-shot system intents carrying the whole URL,
                    // so tel:123 is passed on as tel:123.
                    previousState.copy(intent = SingleEvent(ShopInfoScreen.SystemIntent.Phone(url))) to null
                } else if (url.startsWith("mailto:")) {
                    previousState.copy(intent = SingleEvent(ShopInfoScreen.SystemIntent.Email(url))) to null
                } else {
                    previousState to null
                }
            }
            is ReceivedError -> {
                // The message resource depends on isConnected; the state is unchanged here, and
                // the lambda supplies an Error action that clears the URL and the loading flag.
                val error = Error(resourceReader.getString(if (!action.isConnected) 2131952799 else 2131953581))
                previousState to { error }
            }
            is ReceivedSslError -> {
                val error = Error(resourceReader.getString(2131953494))
                previousState to { error }
            }
            is Retry -> {
                // Reload the start page only when a connection is available
                if (!connectivityService.isNetworkConnected) {
                    previousState to null
                } else {
                    previousState.copy(url = params.startUrl, isError = false, error = "", isLoading = true) to null
                }
            }
        }
    }


}
