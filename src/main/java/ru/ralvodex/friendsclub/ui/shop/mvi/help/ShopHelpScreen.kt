/*
 * Defines the screen's contract: State is the immutable snapshot the presenter rebuilds with copy,
 * and View exposes web-page and retry events as streams the presenter turns into Actions.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

object ShopHelpScreen {
    data class State(
        val url: String?,
        val isError: Boolean,
        val error: String,
        val isLoading: Boolean,
        val isContent: Boolean
    )

    interface View : MviView<State> {
        val onPageStarted: Observable<String>
        val onPageFinished: Observable<String>
        val onReceivedError: Observable<Unit>
        val onReceivedSslError: Observable<Unit>
        val onRetry: Observable<Unit>
        val onUrlLoading: Observable<String>
    }
}
