/*
 * Declares the view contract the presenter subscribes to and the immutable state it renders.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

object ProductRatingScreen {
    /**
     * This is a MVI view interface.
     */
    interface View : MviView<ViewState> {

        val backClicked: Observable<Unit>

        val refreshClick: Observable<Unit>

        /**
         * Emits the clicked item's id, which becomes the details route id.
         */
        val itemClicked: Observable<String>
    }

    /**
     * The state of the view.
     */
    data class ViewState(
            val isLoading: Boolean,
            val error: String?,
            val list: List<*>?,
            val updatingData: Boolean
    )
}
