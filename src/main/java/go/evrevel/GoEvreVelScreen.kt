/*
 * Declares the screen's contract. Params carries the Int id the screen opens with, View exposes
 * each user input as an Observable stream, and ViewState holds the values the MviView is typed to.
 * InformationDialogState is nested inside ViewState to describe one dialog.
 */
package go.evrevel

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiItem
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

interface GoEvreVelScreen {

    data class Params(
        val evreVelId: Int
    )

    interface View: MviView<ViewState> {
        fun closeButtonClicks(): Observable<Unit>
        fun confirmButtonClicks(): Observable<Unit>
        fun selectAllCheckboxChanges(): Observable<Boolean>
        /**
         * Each emission pairs an Int with the new checked value of one product checkbox.
         */
        fun productCheckboxChanges(): Observable<Pair<Int, Boolean>>
        fun evreVelOptionPositiveButtonClicks(): Observable<Unit>
        fun evreVelOptionNegativeButtonClicks(): Observable<Unit>
        fun informationDialogDismisses(): Observable<Unit>
    }

    data class ViewState(
        val isLoading: Boolean,
        val isError: Boolean,
        val isShoppingCartLoading: Boolean,
        val snackbarError: SingleEvent<String>?,
        val list: List<EvreVelUiItem>,
        val isSelectAllCheckboxChecked: Boolean,
        val informationDialogState: InformationDialogState,
        val isMainButtonEnabled: Boolean,
        val overloadItems: List<OverloadItem>?,
    )

    data class InformationDialogState(
        val isVisible: Boolean,
        val title: String,
        val description: String,
        val positiveButtonText: String,
        val negativeButtonText: String
    ) {
        companion object {
            /**
             * Shared default with isVisible false and all four texts empty.
             */
            val EMPTY = InformationDialogState(
                false,
                "", "", "", ""
            )
        }
    }
}
