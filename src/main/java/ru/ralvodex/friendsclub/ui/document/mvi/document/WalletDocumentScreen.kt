package ru.ralvodex.friendsclub.ui.document.mvi.document

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

/**
 * Contract of the wallet document screen: its parameters, state and view.
 */
interface WalletDocumentScreen {

    /**
     * urlKey is non-null here, while State.url may be null.
     */
    data class Params(
        val urlKey: String,
        val isAgreeButtonVisible: Boolean
    )

    /**
     * Loading, error and content are separate flags; nothing here keeps them mutually exclusive.
     */
    data class State(
        val url: String?,
        val isError: Boolean,
        val error: String,
        val isLoading: Boolean,
        val isContent: Boolean,
        val permissionState: PermissionState,
        val intent: SingleEvent<SystemIntent>?,
        val isAgreeButtonVisible: Boolean,
        val downloadParameters: DownloadParameters?
    )

    /**
     * Storage permission for downloads: not asked yet, granted or denied.
     */
    enum class PermissionState {
        UNKNOWN,
        GRANTED,
        DENIED
    }

    /**
     * All three fields are nullable, so consumers must handle any missing value.
     */
    data class DownloadParameters(
        val urlDownload: String?,
        val contentDispositionDownload: String?,
        val mimetypeDownload: String?
    )

    /**
     * Sealed, so a when over Phone and Email can be exhaustive.
     */
    sealed class SystemIntent {
        data class Phone(val url: String?) : SystemIntent()
        data class Email(val url: String?) : SystemIntent()
    }

    /**
     * Renders State through MviView; each stream is one kind of user or page event.
     */
    interface View : MviView<State> {
        fun onUrlClick(): Observable<String>
        fun onAgree(): Observable<Unit>
        fun onPermissionRequest(): Observable<PermissionState>
        fun onDownloadConfirmed(): Observable<DownloadParameters>
        fun onUrlFinished(): Observable<String>
        fun onError(): Observable<Boolean>
        fun onSslError(): Observable<Unit>
        fun onReloadAction(): Observable<Unit>
        fun onCloseAction(): Observable<Unit>
    }
}
