package go.productlist

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities.GoProductListUiState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.entities.SpecialOffersSimpleCategoryUi

/**
 * Contract of the express delivery product list: the view, the screen parameters and the immutable
 * state the controller renders.
 */
interface GoProductListScreen {

    /**
     * The controller reports every click through its events relay, so the view declares nothing
     * of its own.
     */
    interface View : MviView<ViewState>

    /**
     * productListId is the category whose products are listed; screenScopeName is the scope the
     * screen opened for it.
     */
    data class Params(
        val productListId: Int,
        val screenScopeName: String
    )

    /**
     * The whole screen state. The controller compares it field by field with the previous one and
     * redraws only what changed. A dialog value that is not null keeps its dialog open.
     */
    data class ViewState(
        val errorState: ErrorState,
        val isListVisible: Boolean,
        val isPlaceholderVisible: Boolean,
        val isPageLoaded: Boolean,
        val snackbarMessage: Oneshot<String>?,
        val shoppingCartState: ShoppingCartState,
        val listUiState: GoProductListUiState?,
        val pagedListState: PagedListState?,
        val filterBarState: FilterBarState,
        val sortingDialogVisible: Boolean,
        val sortingState: SortingUiState,
        val isNothingFoundVisible: Boolean,
        val specialOffersCategoriesState: SpecialOffersCategoriesState,
        val cameraPermissionEvent: SingleEvent<Boolean>?,
        val isConfirmationDialogVisible: Boolean,
        val toast: SingleEvent<String>?,
        val descriptionDialogValue: String?,
        val filtersState: List<Any>?,
        val addressSearchState: AddressSearchState?,
        val bonusDialogValue: Int?,
        val messageDialogValue: String?
    )

    data class ErrorState(
        val isVisible: Boolean,
        val errorText: String?
    ) {
        companion object {
            val HIDDEN = ErrorState(false, null)
        }
    }

    /**
     * The toolbar cart button shows count either as a placeholder or as the cart price.
     */
    data class ShoppingCartState(
        val isPlaceholder: Boolean,
        val count: String
    )

    /**
     * Which parts of the sort and filter bar are shown. The badge marks filters narrowed by the
     * user.
     */
    data class FilterBarState(
        val isFilterBadgeVisible: Boolean,
        val isCategoryVisible: Boolean,
        val isFilterVisible: Boolean
    )

    /**
     * Sorting variants offered in the sheet; items stays null until the list brings its sorting.
     */
    data class SortingUiState(
        val title: String,
        val selectedItem: String?,
        val items: List<SelectionItem>?
    )

    data class SpecialOffersCategoriesState(
        val isVisible: Boolean,
        val categories: List<SpecialOffersSimpleCategoryUi>,
        val selectedCategories: Set<String>
    )
}
