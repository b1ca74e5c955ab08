/*
 * Defines the view contract and render state for the web-page screen. MorePresenter maps each
 * stream of View to one action, and ViewState carries the page URL, the error flag and text, and
 * the loading and content flags.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

import android.net.Uri
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

object MoreScreen {

    interface View : MviView<ViewState> {

        val webViewClicks: Observable<Uri>

        val pageStarted: Observable<String>

        val pageFinished: Observable<String>

        /**
         * The Boolean reports whether the device was connected and is passed on as
         * ReceivedError.isConnected.
         */
        val receivedError: Observable<Boolean>

        val receivedSslError: Observable<Unit>

        val closeClicks: Observable<Unit>

        val retry: Observable<Unit>

    }

    /**
     * A null url leaves no page address in the state; it is null after PageFinished and in the
     * error state.
     */
    data class ViewState(
        val url: String?,
        val isError: Boolean,
        val error: String,
        val isLoading: Boolean,
        val isContent: Boolean
    )

}
