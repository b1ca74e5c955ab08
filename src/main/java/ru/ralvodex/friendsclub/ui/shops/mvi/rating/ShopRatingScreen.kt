/*
 * Defines the MVI contract for the shop rating screen. The View exposes each user event as its own
 * Observable stream. Params identifies the shop being rated, and ViewState is the full model
 * rendered back to the view.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.rating

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot

import java.io.File

class ShopRatingScreen {

    interface View : MviView<ViewState> {
        fun ratingSelected(): Observable<Int>
        fun commentInput(): Observable<String>
        fun emailInput(): Observable<String>
        fun pickImageButton(): Observable<Unit>
        fun clearImageButton(): Observable<Unit>
        fun confirmButtonClick(): Observable<Unit>
        fun imageFileDelivered(): Observable<File>
        fun onBackPressed(): Observable<Unit>
        fun imageSelectionDialogCancel(): Observable<Unit>
        fun successConfirmButtonClick(): Observable<Unit>
        fun closeDialogPositive(): Observable<Unit>
        /**
         * The close dialog reports three separate outcomes: positive, negative and dismiss.
         */
        fun closeDialogNegative(): Observable<Unit>
        fun closeDialogDismiss(): Observable<Unit>
    }

    /**
     * rating is nullable, so the screen can open without a preset score.
     */
    data class Params(val shopId: String, val shopName: String, val rating: Int?)

    /**
     * Keeps the error flag beside the typed email, so an invalid address can be flagged without
     * losing the input.
     */
    data class EmailState(val email: String, val isError: Boolean)

    data class ViewState(
            val emailState: EmailState,
            val comment: String,
            val rating: Int?,
            val image: File?,
            val isLoading: Boolean,
            val error: Oneshot<String>?,
            val isSuccessWindowVisible: Boolean,
            val isImageSelectionDialogVisible: Boolean,
            val isImageVisible: Boolean,
            val isConfirmEnabled: Boolean,
            val isCloseDialogVisible: Boolean
    )
}
