/*
 * Defines the gallery screen contract: the view exposes close-button clicks and renders a
 * ViewState, whose error visibility and error message are held together in ErrorState.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.gallery

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

class SaleGalleryScreen {
    interface View : MviView<ViewState> {
        /**
         * Close button clicks.
         */
        val click: Observable<Unit>
    }

    /**
     * Each page pairs a nullable picture number with its nullable URL.
     */
    data class ViewState(
        val pages: List<Pair<Int?, String?>>,
        val isLoading: Boolean,
        val errorState: ErrorState
    )

    data class ErrorState(
        val isVisible: Boolean,
        val error: String?
    )
}
