/*
 * Defines the web payment view contract: event streams go out and a rendered ViewState comes in.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.webpay

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface WebPayScreen {

    interface View : MviView<ViewState> {
        val onPageStarted: Observable<String>
        val onPageFinished: Observable<String>
        val onReceivedError: Observable<Unit>
        val onRetry: Observable<Unit>
    }

    /**
     * startUrl is null after a load error.
     */
    data class ViewState(val startUrl: String?, val isError: Boolean, val isLoading: Boolean)
}
