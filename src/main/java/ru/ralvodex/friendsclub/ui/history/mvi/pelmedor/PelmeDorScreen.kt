/*
 * Defines the contract of a screen that loads a page by URL. View exposes user and page-load
 * events as Observables for the presenter and renders the ViewState it gets back. SharedParams
 * carries the URL along with an optional title and date.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface PelmeDorScreen {

    /**
     * Error, loading and content are separate flags, so each state sets them independently.
     */
    data class ViewState(
        val url: String?,
        val isError: Boolean,
        val error: String,
        val isLoading: Boolean,
        val isContent: Boolean,
        val shareText: String?
    )

    interface View: MviView<ViewState> {
        fun closeIntent(): Observable<Unit>
        fun shareIntent(): Observable<Unit>
        fun receivedErrorIntent(): Observable<Boolean>
        fun receivedSslErrorIntent(): Observable<Unit>
        fun retryIntent(): Observable<Unit>
        fun shareClearIntent(): Observable<Unit>
        fun pageStartedIntent(): Observable<String>
        fun pageFinishedIntent(): Observable<String>
    }

    /**
     * Passed to the presenter through the factory; title and date may be null.
     */
    data class SharedParams(
        val pelmeDorUrl: String,
        val title: String?,
        val date: String?
    )
}
