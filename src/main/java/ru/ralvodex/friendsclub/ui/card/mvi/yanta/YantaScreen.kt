package ru.ralvodex.friendsclub.ui.card.mvi.yanta

import android.net.Uri
import ru.ralvodex.base.ui.mvi.core.MviView

class YantaScreen {
    interface View : MviView<ViewState>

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
