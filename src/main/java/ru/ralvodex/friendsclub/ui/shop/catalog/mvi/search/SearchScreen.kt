/*
 * Defines the contract of the search screen in an MVI setup: the view exposes each user action as
 * an RxJava Observable and renders one ViewState. Params gives the screen an optional starting
 * query. The cart, error and dialog states are nested inside ViewState, so each render receives
 * the whole screen at once.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import search.entities.SearchResponseListUiState

interface SearchScreen {

    /**
     * isError and errorMessage are separate fields, so an error can be flagged without any message
     * text.
     */
    data class ErrorState(
        val isError:Boolean,
        val errorMessage:String?
    )

    /**
     * searchQuery is nullable, so code that reads it must handle a screen opened without a query.
     */
    data class Params(
        val searchQuery: String?
    )

    data class ShoppingCartState(
        val totalPrice: String,
        val isLoading: Boolean,
        val isOnlyIcon: Boolean
    )

    /**
     * Each method returns a stream of one kind of user action. The Unit streams signal only that
     * the action happened. The category and product streams carry the item that was acted on, and
     * nextPageIntent carries an Int.
     */
    interface View : MviView<ViewState> {
        fun searchQueryChanges(): Observable<String>
        fun searchSubmitIntent(): Observable<Unit>
        fun navigateBackIntent(): Observable<Unit>
        fun clearSearchIntent(): Observable<Unit>
        fun categoryClickIntent(): Observable<SimpleCategory>
        fun productClickIntent(): Observable<ProductItem>
        fun productIncrementIntent(): Observable<ProductItem>
        fun productDecrementIntent(): Observable<ProductItem>
        fun shoppingCartClickIntent(): Observable<Unit>
        fun nextPageIntent(): Observable<Int>
        fun ageRestrictionDialogDismissIntent(): Observable<Unit>
        fun ageVerificationPositiveButtonIntent(): Observable<Unit>
        fun ageVerificationNegativeButtonIntent(): Observable<Unit>
        fun sectionUnavailablePositiveButtonIntent(): Observable<Unit>
        fun deliveryChangePositiveButtonIntent(): Observable<Unit>
        fun deliveryChangeNegativeButtonIntent(): Observable<Unit>
        fun deliveryRestrictionDialogDismissIntent(): Observable<Unit>
        fun userScrollIntent(): Observable<Unit>
    }

    /**
     * Holds every field the view renders. pagedListState and searchResult are its only nullable
     * fields, so rendering code must handle either one being absent.
     */
    data class ViewState(
        val isEmptySearch: Boolean,
        val isNothingFound: Boolean,
        val isLoading: Boolean,
        val shoppingCartState: ShoppingCartState,
        val isKeyboardVisible: Boolean,
        val errorState: ErrorState,
        val pagedListState: PagedListState?,
        val isSearchCompleted: Boolean,
        val searchResult: SearchResponseListUiState?,
        val ageRestrictionDialogState: AlcoholAgeRestrictionDialogState,
        val userAgeValidationState: UserAgeValidationState,
        val deliveryRestrictionState: DeliveryRestrictionDialogState
    )
}
