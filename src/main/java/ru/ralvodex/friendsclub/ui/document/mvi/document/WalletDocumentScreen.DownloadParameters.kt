package ru.ralvodex.friendsclub.ui.document.mvi.document

/**
 * All three fields are nullable, so consumers must handle any missing value.
 */
data class DownloadParameters(
    val urlDownload: String?,
    val contentDispositionDownload: String?,
    val mimetypeDownload: String?
)
