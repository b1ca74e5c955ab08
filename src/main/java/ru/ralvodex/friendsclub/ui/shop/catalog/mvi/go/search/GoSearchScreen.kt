package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.entities.GoSearchResponseListUiState

interface GoSearchScreen {

    /**
     * query is nullable, the same as GoSearchKey.query.
     */
    data class Params(
        val query: String?
    )

    /**
     * Being a data class, two states with equal fields compare equal, and copy changes only the
     * named fields.
     */
    data class ViewState(
        val isEmpty: Boolean,
        val isNothingFound: Boolean,
        val isLoading: Boolean,
        val categories: List<GoSwimlaneItemUiModel>?,
        val shoppingCartState: ShoppingCartState,
        val isKeyboardVisible: Boolean,
        val error: ErrorState,
        val pageState: PagedListState?,
        val isPageLoaded: Boolean,
        val searchResponseListUiState: GoSearchResponseListUiState?,
        val snackbarMessage: SingleEvent<String>?,
        val specifyAddressDialogText: String?,
        val addresses: List<AddressUI>?,
        val addressSearchState: AddressSearchState?,
        val skuOverspending: Int?,
        val shouldShowOverloadWarning: Boolean,
        val incorrectAddress: String?
    )

    data class ShoppingCartState(
        val totalPrice: String,
        val isLoading: Boolean,
        val isOnlyIcon: Boolean
    )

    data class ErrorState(
        val isError: Boolean,
        val errorMessage: String?
    )

    /**
     * The view renders a whole ViewState at a time.
     */
    interface View : MviView<ViewState>
}
