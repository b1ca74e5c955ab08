/*
 * Defines the contract between the web page view and its presenter: the event streams the view
 * emits, the State it renders, one-shot phone and email intents, and Params holding the start URL.
 */
package go.web

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

object ShopInfoScreen {

    interface View : MviView<State> {
        val onPageStarted: Observable<String>
        val onPageFinished: Observable<String>
        val onReceivedError: Observable<Unit>
        val onReceivedSslError: Observable<Unit>
        val onRetry: Observable<Unit>
    }

    data class State(
        val url: String?,
        val isError: Boolean,
        val error: String,
        val isLoading: Boolean,
        val intent: SingleEvent<SystemIntent>?
    )



    /**
     * Each variant keeps the full link, scheme included.
     */
    sealed class SystemIntent {

        data class Phone(val url: String) : SystemIntent()

        data class Email(val url: String) : SystemIntent()
    }

    data class Params(val startUrl: String)
}
