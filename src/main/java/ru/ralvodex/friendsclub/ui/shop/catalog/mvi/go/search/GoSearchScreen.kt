/*
 * Declares the search screen's MVI contract. Params carries the optional initial query into the
 * presenter. ViewState is the complete snapshot the view renders, with ShoppingCartState and
 * ErrorState nested inside it. View exposes every user action as an RxJava Observable, so actions
 * flow out as intent streams and state flows back through MviView rendering.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import common.entities.ShippingAddressUi
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.entities.GoSearchResponseListUiState

interface GoSearchScreen {

    /**
     * The query is nullable, so the screen can open without a preset search.
     */
    data class Params(
        val query: String?
    )

    /**
     * As a data class it gets equals and copy. A new state can carry unchanged fields over, and
     * equal states compare equal. Nullable fields such as categories and addresses have no value
     * until supplied.
     */
    data class ViewState(
        val isEmpty: Boolean,
        val isNothingFound: Boolean,
        val isLoading: Boolean,
        val categories: List<SimpleCategory>?,
        val shoppingCartState: ShoppingCartState,
        val isKeyboardVisible: Boolean,
        val error: ErrorState,
        val pageState: PagedListState?,
        val isPageLoaded: Boolean,
        val searchResponseListUiState: GoSearchResponseListUiState?,
        val snackbarMessage: SingleEvent<String>?,
        val specifyAddressDialogText: String?,
        val addresses: List<ShippingAddressUi>?,
        val addressSearchState: AddressSearchState?,
        val skuOverspending: Int?,
        val shouldShowOverloadWarning: Boolean,
        val incorrectAddress: String?
    )

    /**
     * totalPrice is already a display String rather than a number. isLoading and isOnlyIcon are
     * independent flags for the cart control.
     */
    data class ShoppingCartState(
        val totalPrice: String,
        val isLoading: Boolean,
        val isOnlyIcon: Boolean
    )

    /**
     * The two fields are not tied together by the type. errorMessage may be null even when isError
     * is true, so a renderer must handle that case.
     */
    data class ErrorState(
        val isError: Boolean,
        val errorMessage: String?
    )

    /**
     * Each method returns a stream of one kind of user action. Payload types show what the action
     * carries, such as the search text, a tapped ProductItem, a chosen AddressSuggestDetails or a
     * saved ShippingAddressUi.
     */
    interface View : MviView<ViewState> {
        fun searchIntent(): Observable<String>
        fun goToShoppingCart(): Observable<Unit>
        fun productIncrementEventIntent(): Observable<ProductItem>
        fun productDecrementEventIntent(): Observable<ProductItem>
        fun nextPageIntent(): Observable<Int>
        fun categoryClickedIntent(): Observable<SimpleCategory>
        fun retryClickedIntent(): Observable<Unit>
        fun changeAddressInputIntent(): Observable<String>
        fun changeAddressItemSelectedIntent(): Observable<AddressSuggestDetails>
        fun addressSearchDialogDismissedIntent(): Observable<Unit>
        fun pickAddressItemSelectedIntent(): Observable<ShippingAddressUi>
        fun itemClickIntent(): Observable<ProductItem>
        fun goToSparIntent(): Observable<Unit>
        fun onBackPressedIntent(): Observable<Unit>
        fun changeAddressClickedIntent(): Observable<Unit>
        fun specifyAddressDialogDismissIntent(): Observable<Unit>
        fun incorrectAddressDialogDismissed(): Observable<Unit>
        fun toMuchProductsDialogDismiss(): Observable<Unit>
        fun userScrollIntent(): Observable<Unit>
        fun expandCategoriesClickedIntent(): Observable<Unit>
        fun myAddressesClickedIntent(): Observable<Unit>
        fun pickAddressBackButtonIntent(): Observable<Unit>
        fun pickAddressDialogDismissedIntent(): Observable<Unit>
        fun pickAddressButtonIntent(): Observable<Unit>
        fun specifyAddressConfirmIntent(): Observable<Unit>
        fun specifyAddressMyAddressesIntent(): Observable<Unit>
    }
}
