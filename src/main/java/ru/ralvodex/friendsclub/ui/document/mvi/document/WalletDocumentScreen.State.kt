package ru.ralvodex.friendsclub.ui.document.mvi.document

import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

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
    val intent: SingleEvent?,
    val isAgreeButtonVisible: Boolean,
    val downloadParameters: DownloadParameters?
)
