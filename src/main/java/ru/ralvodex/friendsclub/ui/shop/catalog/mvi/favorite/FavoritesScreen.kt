package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState

/**
 * Groups the favorites screen's state types and view contract under one name.
 */
object FavoritesScreen {
  data class ErrorState(
    val isError: Boolean,
    val errorMessage: String?
  ) {
    companion object {
      /**
       * Starting value: no error, so errorMessage is null.
       */
      val DEFAULT =
        ErrorState(isError = false, errorMessage = null)
    }
  }

  data class ShoppingCartState(
    val totalPrice: String,
    val showPlaceholder: Boolean
  ) {
    companion object {
      /**
       * Empty cart: the total is kept as the text "0", and the placeholder is hidden.
       */
      val DEFAULT =
          ShoppingCartState(
              totalPrice = "0",
              showPlaceholder = false
          )
    }
  }

  /**
   * Because items is typed Any, the list can mix element kinds next to its paging info.
   */
  data class FavoritesListState(
    val items: List<Any>,
    val pageable: Pageable
  )

  /**
   * The whole screen renders from one immutable snapshot; pageState and favoritesListState may be
   * null.
   */
  data class ViewState(
    val isInitialLoading: Boolean,
    val isPageLoaded: Boolean,
    val isContent: Boolean,
    val error: ErrorState,
    val newsError: Oneshot<String>?,
    val shoppingCartState: ShoppingCartState,
    val pageState: PagedListState?,
    val favoritesListState: FavoritesListState?,
    val ageValidationState: UserAgeValidationState,
    val isNothingFound: Boolean,
    val deliveryRestrictionDialogState: DeliveryRestrictionDialogState,
    val alcoholAgeRestrictionDialogState: AlcoholAgeRestrictionDialogState
  )

  interface View : MviView<ViewState>
}
