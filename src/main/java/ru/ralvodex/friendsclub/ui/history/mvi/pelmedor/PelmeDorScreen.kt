package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

import ru.ralvodex.base.ui.mvi.core.MviView

interface PelmeDorScreen {

    data class ViewState(
        val url: String?,
        val isError: Boolean,
        val error: String,
        val isLoading: Boolean,
        val isContent: Boolean,
        val shareText: String?
    )

    interface View: MviView<ViewState>

    /**
     * Passed to the presenter through the factory; fb and date may be null.
     */
    data class SharedParams(
        val pelmeDorUrl: String,
        val fb: String?,
        val date: String?
    )
}
