package ru.ralvodex.friendsclub.ui.card.mvi.yanta

import android.net.Uri
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

class YantaScreen {
    interface View : MviView<ViewState> {
        val closeClicks: Observable<Unit>
        val retryClicks: Observable<Unit>
        val newsClicks: Observable<Uri>
        val pageStarted: Observable<String>
        val pageFinished: Observable<String>
        /**
         * Emits when a page fails to load; the presenter reads the connectivity itself.
         */
        val receivedError: Observable<Unit>
        val receivedSslError: Observable<Unit>
        /**
         * Emits once the chosen URI has been handed to a Custom Tab.
         */
        val uriOpened: Observable<Unit>
    }

    /**
     * url is cleared once a page finishes or fails; Retry restores it.
     */
    data class ViewState(
        val url: String?,
        val uri: Uri?,
        val isError: Boolean,
        val error: String,
        val isLoading: Boolean,
        val isContent: Boolean
    )

    data class Params(val startUrl: String)

}
