/*
 * Defines the MVI contract of the category catalog screen. The View exposes each kind of user
 * input as its own Observable stream, and it is typed by a single immutable ViewState. ViewState
 * groups smaller data classes for the shopping cart, the header, the category list and errors.
 * Because they are data classes, changes are expressed with copy and compared by value.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState

/**
 * Acts as a namespace for the screen's state types and its view interface, so callers refer to
 * them as CategoryScreen.ViewState and similar. This CategoryState is a different type from the
 * top-level CategoryState action in this package.
 */
object CategoryScreen {
    /**
     * Holds the categories to display together with a separate promo category. The promo is not
     * nullable, so building this state requires one.
     */
    data class CategoryState(
        val categoryList: List<MainCategory>,
        val categoryPromo: MainCategory
    )

    data class ShoppingCartState(
        val totalPrice: String,
        val showPlaceholder: Boolean
    )

    data class CategoryHeaderState(
        val isSwitcherVisible: Boolean,
        val title: String?
    )

    /**
     * One full snapshot of the screen. categoryState, newsError and isPermissionDialogVisible are
     * nullable, so a snapshot can be built without category data, without a news error message and
     * without a permission dialog event. All other fields always need a value.
     */
    data class ViewState(
        val isLoading: Boolean,
        val isContent: Boolean,
        val error: ErrorState,
        val newsError: Oneshot<String>?,
        val shoppingCartState: ShoppingCartState,
        val isGridCategoryListView: Boolean,
        val categoryHeaderState: CategoryHeaderState,
        val categoryState: CategoryState?,
        val alcoholAgeRestrictionDialogState: AlcoholAgeRestrictionDialogState,
        val ageValidationState: UserAgeValidationState,
        val isPermissionDialogVisible: SingleEvent<Boolean>?,
        val isCameraPermissionSettingsDialogVisible: Boolean
    )

    /**
     * EMPTY is the shared no-error value: isError is false and there is no message.
     */
    data class ErrorState(
        val isError: Boolean,
        val errorMessage: String?
    ) { companion object { val EMPTY = ErrorState(false, null) } }

    /**
     * Each method is a stream of one kind of user input. categoryClicks carries the MainCategory
     * that was clicked, while every other stream emits Unit, which only signals that the event
     * happened.
     */
    interface View : MviView<ViewState> {
        fun categoryClicks(): Observable<MainCategory>
        fun shoppingCartClicks(): Observable<Unit>
        fun searchClicks(): Observable<Unit>
        fun refreshClicks(): Observable<Unit>
        fun newsErrorClearClicks(): Observable<Unit>
        fun categoryViewTypeChanges(): Observable<Unit>
        fun dialogsDismissed(): Observable<Unit>
        fun back(): Observable<Unit>
        fun ageVerificationDialogPositiveClicks(): Observable<Unit>
        fun ageVerificationDialogNegativeClicks(): Observable<Unit>
        fun sectionUnavailablePositiveClicks(): Observable<Unit>
        fun barcodeSearchClicks(): Observable<Unit>
        fun cameraPermissionGranted(): Observable<Unit>
        fun cameraPermissionDenied(): Observable<Unit>
        fun cameraPermissionDialogDismissed(): Observable<Unit>
    }

}
