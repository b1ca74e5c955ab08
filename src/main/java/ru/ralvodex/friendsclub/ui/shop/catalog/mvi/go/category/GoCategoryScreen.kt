/*
 * Defines the contract for the Go category screen as an MviView. The view exposes each user action
 * as an RxJava Observable of intents and renders the ViewState it is given.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

interface GoCategoryScreen {

    /**
     * errorMessage may be null. DEFAULT is the no-error value, with isError false and no message.
     */
    data class ErrorState(val isError: Boolean, val errorMessage: String?) {
        companion object {
            val DEFAULT = ErrorState(false, null)
        }
    }

    interface View : MviView<ViewState> {
        fun selectStoreIntent(): Observable<Unit>
        fun productClickedIntent(): Observable<SimpleCategory>
        fun searchClickedIntent(): Observable<Unit>
        fun barcodeSearchClickedIntent(): Observable<Unit>
        fun cameraPermissionGrantedIntent(): Observable<Unit>
        fun shoppingCartClickedIntent(): Observable<Unit>
        fun backIntent(): Observable<Unit>
        /**
         * Unlike the other intents, which emit Unit, this one carries a Boolean payload.
         */
        fun cameraPermissionDeniedIntent(): Observable<Boolean>
        fun cameraPermissionDialogDismissedIntent(): Observable<Unit>
    }

    data class ShoppingCartState(
        val totalPrice: String,
        val showPlaceholder: Boolean
    )

    /**
     * One immutable snapshot of everything the screen shows. categories is nullable, and the
     * permission-dialog flag is wrapped in a nullable SingleEvent, unlike the plain
     * settings-dialog Boolean.
     */
    data class ViewState(
        val isLoading: Boolean,
        val isContent: Boolean,
        val error: ErrorState,
        val shoppingCartState: ShoppingCartState,
        val categories: List<SimpleCategory>?,
        val isPermissionDialogVisible: SingleEvent<Boolean>?,
        val isCameraPermissionSettingsDialogVisible: Boolean
    )
}
