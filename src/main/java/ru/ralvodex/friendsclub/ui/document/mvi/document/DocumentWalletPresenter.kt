/*
 * Drives a web-document screen as an MVI presenter: view events become actions, and reduce turns
 * each action plus the previous state into a new state and an optional command. Commands run
 * navigation, record terms agreement, or hand back an Error action, so failures reach the state in
 * two steps (ReceivedError or ReceivedSslError, then Error). A page start decides whether the
 * screen shows content, opens a route, or raises a one-shot phone or email intent. Retry reloads
 * from the url in params only when the network is connected.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.AndroidConnectivityService
import ru.ralvodex.friendsclub.util.AndroidResourceReader

class DocumentWalletPresenter @Inject constructor(
    val params: WalletDocumentScreen.Params,
    val router: Router<SparRoute, RouteContext>,
    schedulers: AppSchedulers,
    val connectivityService: ConnectivityService,
    val resourceReader: ResourceReader,
    @Named("wallet_settings") val walletSettingsModel: WalletSettingsModel
) : BaseDispatchingMviPresenter<WalletDocumentScreen.View, WalletDocumentScreen.State, Action>(schedulers) {

    /**
     * reduce reaches the injected dependencies through reducer.presenter rather than through this.
     */
    val reducer = ActionsReducer(this)

    override fun initialState(): WalletDocumentScreen.State {
        // Starts in the loading state with the url from params, permission UNKNOWN, and no pending
        // download or system intent until the view reports them.
        return WalletDocumentScreen.State(
            url = params.urlKey,
            isError = false,
            error = "",
            isLoading = true,
            isContent = false,
            permissionState = WalletDocumentScreen.PermissionState.UNKNOWN,
            downloadParameters = null,
            isAgreeButtonVisible = false,
            intent = null
        )
    }

    /**
     * Each view event stream maps to one action: events without a payload map to singleton
     * actions, and the rest wrap the emitted value.
     */
    override fun getIntents(): List<Observable<out Action>> {
        return listOf(
            intent { it.onReloadAction() }.map { Retry },
            intent { it.onCloseAction() }.map { CloseClicked },
            intent { it.onAgree() }.map { AgreeClicked },
            intent { it.onUrlClick() }
                .map(::PageStarted),
            intent { it.onUrlFinished() }
                .map(::PageFinished),
            intent { it.onError() }.map(::ReceivedError),
            intent { it.onSslError() }
                .map { ReceivedSslError },
            intent { it.onPermissionRequest() }
                .map(::CheckPermission),
            intent { it.onDownloadConfirmed() }
                .map(::DownloadParameters)
        )
    }

    override fun reduce(
        previousState: WalletDocumentScreen.State,
        action: Action
    ): Pair<WalletDocumentScreen.State, Command<Action>?> {
        val presenter = reducer.presenter
        return when (action) {
            is AgreeClicked -> previousState to {
                // Agreement is recorded before navigating back, and the command yields no further
                // action.
                presenter.walletSettingsModel.setTermsAgreed(true)
                (presenter.router as ConductorAppRouter).back().invoke()
                null
            }
            is CheckPermission -> previousState.copy(
                permissionState = action.permission
            ) to null
            is CloseClicked -> {
                // The back command is built during reduce but runs only when the returned command
                // executes.
                val conductorRouter = presenter.router as ConductorAppRouter
                val closeCommand = conductorRouter.back()
                previousState to {
                    closeCommand.invoke()
                    null
                }
            }
            is DownloadParameters -> previousState.copy(
                downloadParameters = action.downloadParameters
            ) to null
            is Error -> previousState.copy(
                url = null,
                isError = true,
                error = action.error,
                isLoading = false,
                isContent = false,
                isAgreeButtonVisible = false
            ) to null
            is PageFinished -> previousState.copy(isLoading = false) to null
            is PageStarted -> {
                val url = action.url
                // A url in this fixed list opens the send-message route instead of loading, and
                // the state stays unchanged.
                if (arrayOf("https://shop.example/shop/mobile/feedback").contains(url)) {
                    val navigateCommand = presenter.router.push(SparRoute.AuthorizedSendMessage())
                    previousState to {
                        navigateCommand.invoke()
                        null
                    }
                } else if (url.startsWith("tel:")) {
                    // A tel: url raises a one-shot Phone intent, so "tel:123" becomes
                    // Phone("tel:123"). The screen still shows content, with the agree button
                    // visibility taken from params.
                    previousState.copy(
                        isLoading = true,
                        isContent = true,
                        intent = SingleEvent(WalletDocumentScreen.SystemIntent.Phone(url)),
                        isAgreeButtonVisible = presenter.params.isAgreeButtonVisible
                    ) to null
                } else if (url.startsWith("mailto:")) {
                    previousState.copy(
                        isLoading = true,
                        isContent = true,
                        intent = SingleEvent(WalletDocumentScreen.SystemIntent.Email(url)),
                        isAgreeButtonVisible = presenter.params.isAgreeButtonVisible
                    ) to null
                } else {
                    // Any other url marks the page as loading content, and PageFinished later
                    // clears isLoading.
                    previousState.copy(
                        isLoading = true,
                        isContent = true,
                        isAgreeButtonVisible = presenter.params.isAgreeButtonVisible
                    ) to null
                }
            }
            is ReceivedError -> {
                // string resource ids of the error messages
                val messageRes = if (!action.isConnected) 2131952799 else 2131953581
                // The message is read through an AndroidResourceReader cast, so the injected
                // reader must be that type. The command hands back an Error action instead of
                // changing state here.
                val error = Error((presenter.resourceReader as AndroidResourceReader).getString(messageRes))
                previousState to { error }
            }
            is ReceivedSslError -> {
                val error = Error((presenter.resourceReader as AndroidResourceReader).getString(2131953494))
                previousState to { error }
            }
            is Retry -> if (!(presenter.connectivityService as AndroidConnectivityService).isNetworkConnected) {
                previousState to null
            } else {
                previousState.copy(
                    url = presenter.params.urlKey,
                    isError = false,
                    error = "",
                    isLoading = true,
                    isContent = false
                ) to null
            }
        }
    }
}
