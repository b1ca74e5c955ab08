package go.favorites

import go.favorites.list.entities.GoPagedFavoritesListUi
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

interface GoFavoritesScreen {

  /**
   * errorMessage may be null even when isError is true.
   */
  data class ErrorState(
    val isError: Boolean,
    val errorMessage: String?
  ) {

    companion object {
      /**
       * No error and no message.
       */
      val Default: ErrorState = ErrorState(
        isError = false,
        errorMessage = null
      )
    }
  }

  /**
   * totalPrice is held as display text, not as a number.
   */
  data class ShoppingCartState(
    val totalPrice: String,
    val showPlaceholder: Boolean
  ) {

    companion object {
      /**
       * Shows "0" with the placeholder hidden.
       */
      val Default = ShoppingCartState(
        totalPrice = "0",
        showPlaceholder = false
      )
    }
  }

  interface View : MviView<ViewState>

  /**
   * No field has a default, so every state must supply all of them. The nullable fields accept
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
    val productListUiState: GoPagedFavoritesListUi?,
    val snackbarMessage: SingleEvent<String>?,
    val specifyAddressDialogText: String?,
    val addresses: List<Any>?,
    val addressSearchState: AddressSearchState?,
    val skuOverspending: Int?,
    val incorrectAddress: String?
  )
}
