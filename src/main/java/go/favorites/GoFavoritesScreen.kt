/*
 * Defines the contract between the favorites screen and its presenter. The View exposes each user
 * input as an RxJava Observable and renders a ViewState through MviView. ErrorState and
 * ShoppingCartState are pieces nested inside ViewState, and each has a Default value to start
 * from.
 */
package go.favorites

import common.entities.ShippingAddressUi
import go.favorites.list.entities.GoPagedFavoritesListUi
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

interface GoFavoritesScreen {

  /**
   * Pairs an error flag with an optional message. Default means no error and a null message.
   */
  data class ErrorState(
    val isError: Boolean,
    val errorMessage: String?
  ) {

    companion object {
      val Default: ErrorState = ErrorState(
        isError = false,
        errorMessage = null
      )
    }
  }

  /**
   * totalPrice is held as preformatted text rather than a number. Default starts at "0" with the
   * placeholder hidden.
   */
  data class ShoppingCartState(
    val totalPrice: String,
    val showPlaceholder: Boolean
  ) {

    companion object {
      val Default = ShoppingCartState(
        totalPrice = "0",
        showPlaceholder = false
      )
    }
  }

  /**
   * Each method returns a stream for one kind of input. Product actions carry the ProductItem,
   * page loads carry an Int, address search carries its text, and plain taps emit Unit.
   */
  interface View : MviView<ViewState> {
    fun productIncrementIntent(): Observable<ProductItem>
    fun productDecrementIntent(): Observable<ProductItem>
    fun productClickIntent(): Observable<ProductItem>
    fun favoriteButtonIntent(): Observable<ProductItem>
    fun loadPageIntent(): Observable<Int>
    fun lastPageRetryIntent(): Observable<Unit>
    fun refreshIntent(): Observable<Unit>
    fun backIntent(): Observable<Unit>
    fun openShoppingCartIntent(): Observable<Unit>
    fun goToSparOnlineIntent(): Observable<Unit>
    fun changeAddressIntent(): Observable<Unit>
    fun addressSearchInputIntent(): Observable<String>
    fun addressSearchItemSelectedIntent(): Observable<AddressSuggestDetails>
    fun addressSearchDialogDismissedIntent(): Observable<Unit>
    fun myAddressesClickedIntent(): Observable<Unit>
    fun addressSelectedIntent(): Observable<ShippingAddressUi>
    fun pickAddressDialogButtonIntent(): Observable<Unit>
    fun pickAddressBackButtonIntent(): Observable<Unit>
    fun pickAddressDialogDismissedIntent(): Observable<Unit>
    fun incorrectAddressDialogDismissIntent(): Observable<Unit>
    fun specifyAddressDialogDismissIntent(): Observable<Unit>
    fun toMuchProductsDialogDismissedIntent(): Observable<Unit>
  }

  /**
   * No field has a default, so every one must be supplied whenever a state is built. Many fields
   * are nullable, and oneshot and snackbarMessage wrap their text in Oneshot and SingleEvent.
   */
  data class ViewState(
    val initialLoading: Boolean,
    val isPageLoaded: Boolean,
    val isContent: Boolean,
    val errorState: ErrorState,
    val oneshot: Oneshot<String>?,
    val shoppingCartState: ShoppingCartState,
    val pageState: PagedListState?,
    val productListUiState: GoPagedFavoritesListUi?,
    val snackbarMessage: SingleEvent<String>?,
    val notice: String?,
    val addresses: List<ShippingAddressUi>?,
    val addressSearchState: AddressSearchState?,
    val skuOverspending: Int?,
    val incorrectAddress: String?
  )
}
