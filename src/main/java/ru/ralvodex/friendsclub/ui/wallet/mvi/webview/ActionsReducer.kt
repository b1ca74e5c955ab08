/*
 * Turns each screen action into the next view state for the web page screen, plus an optional
 * deferred step that may navigate or yield one more action. The presenter passes itself in, and
 * reduce reads its router, resource reader, connectivity service and params through a with block.
 * The two network error actions leave the state unchanged and return an Error action, and only the
 * Error branch switches the screen to its error view.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.webview

import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.R

class ActionsReducer(
    val presenter: KdPayWebViewPresenter
) {
    /**
     * Returns the state to keep and, in the second slot, either null or a lambda to run after the
     * state change; for example CloseClicked keeps the state and returns a lambda that performs
     * the back navigation.
     */
    fun reduce(
        state: KdPayWebViewScreen.ViewState,
        actions: ScreenActions
    ): Pair<KdPayWebViewScreen.ViewState, (() -> ScreenActions?)?> {
        with(presenter) {
            return when (actions) {
                is ScreenActions.PageStarted -> {
                    val url = actions.url
                    when {
                        // tel: and mailto: links are not loaded in the page; they are wrapped in a
                        // one-shot SingleEvent that the controller turns into a dial or view
                        // intent.
                        url.startsWith("tel:") -> {
                            val newState = state.copy(
                                isLoading = true,
                                isContent = true,
                                intent = SingleEvent(KdPayWebViewScreen.SystemIntent.Phone(url))
                            )
                            newState to null
                        }
                        url.startsWith("mailto:") -> {
                            val newState = state.copy(
                                isLoading = true,
                                isContent = true,
                                intent = SingleEvent(KdPayWebViewScreen.SystemIntent.Email(url))
                            )
                            newState to null
                        }
                        else -> {
                            // Only this exact URL string opens the send-message route; the route
                            // is built now, but it is only run inside the deferred step.
                            if (url in arrayOf("https://club.example/shop/mobile/feedback")) {
                                val openSendMessage = router.push(SparRoute.AuthorizedSendMessage())
                                // Runs the navigation and emits no follow-up action
                                state to { openSendMessage(); null }
                            } else {
                                // Any other page start clears a previous error and replaces the
                                // intent with an empty event, so no system intent fires again.
                                val newState = state.copy(
                                    isLoading = true,
                                    isContent = true,
                                    isError = false,
                                    intent = SingleEvent(null))
                                newState to null
                            }
                        }
                    }
                }
                is ScreenActions.CloseClicked -> {
                    val back = router.back()
                    state to { back(); null }
                }
                //  Lifecycle
                is ScreenActions.PageFinished -> {
                    // Clearing url means a later Retry that sets params.url is seen as a change,
                    // so the controller loads the page again.
                    val newState = state.copy(url = null, isLoading = false)
                    newState to null
                }
                //  Network
                is ScreenActions.ReceivedError -> {
                    // The connectivity flag was captured when the error arrived; for example,
                    // isConnected false picks the cannot-connect text.
                    val message = if (!actions.isConnected) R.string.base_cant_connect_to_server
                    else R.string.base_something_went_wrong
                    val newAction = ScreenActions.Error(resourceReader.getString(message))
                    state to { newAction }
                }
                is ScreenActions.ReceivedSslError -> {
                    val newAction = ScreenActions.Error(resourceReader.getString(R.string.base_secure_connection_error))
                    state to { newAction }
                }
                is ScreenActions.Error -> {
                    val newState = state.copy(
                        url = null,
                        isLoading = false,
                        isContent = false,
                        isError = true,
                        error = actions.error
                    )
                    newState to null
                }
                is ScreenActions.Retry -> {
                    // An offline retry returns the state untouched, so the error view stays up.
                    if (connectivityService.isNetworkConnected) {
                        val newState = state.copy(
                            isLoading = true,
                            isError = false,
                            error = "",
                            isContent = false,
                            url = params.url
                        )
                        newState to null
                    } else {
                        state to null
                    }
                }
            }
        }
    }

}
