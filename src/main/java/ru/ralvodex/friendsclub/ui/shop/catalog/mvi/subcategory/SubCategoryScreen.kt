/*
 * Declares the contract for the sub-category screen. The View interface exposes each user action
 * as an RxJava Observable stream, and ViewState is the immutable snapshot rendered back to that
 * view. ErrorState and ShoppingCartState group related fields that sit inside ViewState.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategoryList
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState

interface SubCategoryScreen {

    data class ErrorState(
        val isError: Boolean,
        val errorMessage: String?
    ) {
        companion object {
            /**
             * The no-error value, with isError false and no message.
             */
            val Default = ErrorState(false, null)
        }
    }

    data class ShoppingCartState(
        val totalPrice: String,
        val showPlaceholder: Boolean
    )

    /**
     * Most streams carry Unit because only the fact that the action happened matters; openCategory
     * carries the SubCategory the user chose.
     */
    interface View : MviView<ViewState> {
        fun subCategoryPositiveError(): Observable<Unit>
        fun openCategory(): Observable<SubCategory>
        fun openShoppingCart(): Observable<Unit>
        fun ageVerificationDismissed(): Observable<Unit>
        fun ageVerificationPositive(): Observable<Unit>
        fun ageVerificationNegative(): Observable<Unit>
        fun sectionUnavailablePositiveClicked(): Observable<Unit>
        fun backButtonClicked(): Observable<Unit>
        fun cameraPermissionError(): Observable<Unit>
        fun searchClicked(): Observable<Unit>
        fun barcodeSearchClicked(): Observable<Unit>
        fun cameraPermissionGranted(): Observable<Unit>
        fun cameraPermissionDialogDismissed(): Observable<Unit>
        fun refreshClicked(): Observable<Unit>
    }

    data class ViewState(
        val alcoholAgeRestrictionDialogState: AlcoholAgeRestrictionDialogState,
        val ageValidationState: UserAgeValidationState,

        val isLoading: Boolean,
        val isContent: Boolean,
        val error: ErrorState,
        val newsError: Oneshot<String>?,
        val shoppingCartState: ShoppingCartState,

        val subCategoryList: SubCategoryList?,

        val isPermissionDialogVisible: SingleEvent<Boolean>?,
        val isCameraPermissionSettingsDialogVisible: Boolean
    )
}
