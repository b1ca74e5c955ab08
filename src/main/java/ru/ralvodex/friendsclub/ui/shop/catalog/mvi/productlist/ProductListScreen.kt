package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.entities.ProductListUiState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.entities.SpecialOffersSimpleCategoryUi

/**
 * Groups the product list screen's state types; it holds no state of its own.
 */
class ProductListScreen {

    /**
     * The whole screen state. The controller compares it field by field with the previous one and
     * redraws only what changed.
     */
    data class ViewState(
        val error: ErrorState,
        val listVisible: Boolean,
        val filterBarState: FilterBarState,
        val sortAndFilterBarVisible: Boolean,
        val placeholderVisible: Boolean,
        val resetPagination: Boolean,
        val message: Oneshot<String>?,
        val shoppingCartState: ShoppingCartState,
        val specialOffersState: SpecialOffersCategoriesState,
        val sortingSheetVisible: Boolean,
        val sortingUiState: SortingUiState,
        val uiState: ProductListUiState?,
        val pagedListState: PagedListState?,
        val nothingFoundVisible: Boolean,
        val deliveryRestrictionState: DeliveryRestrictionDialogState,
        val cameraPermissionEvent: SingleEvent<Boolean>?,
        val confirmDialogVisible: Boolean
    )

    data class ErrorState(
        val visible: Boolean,
        val message: String?
    ) {
        companion object {
            val HIDDEN = ErrorState(false, null)
        }
    }

    /**
     * Which parts of the sort and filter bar are shown. The badge marks filters that differ from
     * their defaults.
     */
    data class FilterBarState(
        val filterVisible: Boolean,
        val filterBadgeVisible: Boolean,
        val categoryVisible: Boolean
    )

    /**
     * The toolbar cart button shows text either as a placeholder or as the cart price.
     */
    data class ShoppingCartState(
        val placeholder: Boolean,
        val text: String
    )

    data class SpecialOffersCategoriesState(
        val visible: Boolean,
        val filterSubcategories: List<SpecialOffersSimpleCategoryUi>,
        val selectedSubcategories: Set<String>
    )

    /**
     * Sorting variants offered in the sheet; items stays null until the list brings its sorting.
     */
    data class SortingUiState(
        val title: String,
        val items: List<SelectionItem>?,
        val selectedValue: String?
    )

    /**
     * The list's own clicks; the rest of the screen reports to the presenter directly.
     */
    interface View : MviView<ViewState> {
        val categorySelections: Observable<SimpleCategory>
        val productSelections: Observable<ProductItem>
        val productIncrements: Observable<ProductItem>
        val productDecrements: Observable<ProductItem>
        val favoriteClicks: Observable<ProductItem>
        val lastPageRetryClicks: Observable<Unit>
    }
}
