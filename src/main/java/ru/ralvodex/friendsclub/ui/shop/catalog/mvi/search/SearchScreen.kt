package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import search.entities.SearchResponseListUiState

interface SearchScreen {

    data class ErrorState(
        val isError:Boolean,
        val errorMessage:String?
    )

    /**
     * Looked up from the scope when SearchPresenter is built. The query may be null.
     */
    data class Params(
        val query: String?
    )

    data class ShoppingCartState(
        val totalPrice: String,
        val isLoading: Boolean,
        val isOnlyIcon: Boolean
    )

    interface View : MviView<ViewState>

    /**
     * Whole screen state rendered by View. searchResponseListUiState has the type
     * SearchResponseToUiTransformer returns, which may be null.
     */
    data class ViewState(
        val isEmpty: Boolean,
        val isNothingFound: Boolean,
        val isLoading: Boolean,
        val shoppingCartState: ShoppingCartState,
        val isKeyboardVisible: Boolean,
        val error: ErrorState,
        val pageState: PagedListState?,
        val isPageLoaded: Boolean,
        val searchResponseListUiState: SearchResponseListUiState?,
        val alcoholAgeRestrictionDialogState: AlcoholAgeRestrictionDialogState,
        val ageValidationState: UserAgeValidationState,
        val deliveryRestrictionDialogState: DeliveryRestrictionDialogState
    )
}
