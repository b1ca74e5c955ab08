/*
 * Defines the favourites screen's MVI contract: the immutable state types a view renders and the
 * View interface whose intent streams carry user actions in. ViewState nests ErrorState,
 * ShoppingCartState and FavoritesListState. The companion DEFAULT values give a no-error state and
 * a zero-total cart to start from. Each intent method returns an RxJava Observable that emits when
 * the user acts, and most emit Unit because the action needs no data.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShoppingCartProductWrapperUi

object FavoritesScreen {
  /**
   * Nothing ties the two fields together, so errorMessage can be null even when isError is true.
   */
  data class ErrorState(
    val isError: Boolean,
    val errorMessage: String?
  ) {
    companion object {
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
       * totalPrice is held as ready-made text, so DEFAULT uses the string "0" rather than a
       * number.
       */
      val DEFAULT =
          ShoppingCartState(
              totalPrice = "0",
              showPlaceholder = false
          )
    }
  }

  /**
   * One loaded range of favourite products next to its paging info.
   */
  data class FavoritesListState(
    val items: List<ShoppingCartProductWrapperUi>,
    val pageable: Pageable
  )

  /**
   * Being a data class, a state change means a new copy. newsMessage, data and nextPageData are
   * nullable and can each be absent.
   */
  data class ViewState(
    val showLoading: Boolean,
    val showContent: Boolean,
    val isNextPageLoading: Boolean,
    val error: ErrorState,
    val newsMessage: Oneshot<String>?,
    val shoppingCart: ShoppingCartState,
    val data: PagedListState?,
    val nextPageData: FavoritesListState?,
    val isAdult: UserAgeValidationState,
    val isProductSoldOut: Boolean,
    val deliveryRestrictionDialog: DeliveryRestrictionDialogState,
    val alcoholRestrictionDialog: AlcoholAgeRestrictionDialogState
  )

  interface View : MviView<ViewState> {
    fun intentRefresh(): Observable<Unit>
    /**
     * Unlike the Unit streams, this one carries an Int, the same type as LoadPage.pageNumber.
     */
    fun intentLoadPage(): Observable<Int>
    fun intentRetryLastPage(): Observable<Unit>
    /**
     * These three streams emit the ProductItem the user acted on, so receivers know which product
     * to change.
     */
    fun intentProductFavorite(): Observable<ProductItem>
    fun intentAddToCartItem(): Observable<ProductItem>
    fun intentRemoveFromCartItem(): Observable<ProductItem>
    fun intentProductSelected(): Observable<ProductItem>
    fun intentOpenShoppingCart(): Observable<Unit>
    fun intentClearNewsMessage(): Observable<Unit>
    fun intentBack(): Observable<Unit>
    /**
     * The dialog buttons and dismissals each get their own Unit stream, so receivers can tell them
     * apart.
     */
    fun intentAlcoholAgeVerificationNegativeButtonClick(): Observable<Unit>
    fun intentAgeRestrictionDialogDismiss(): Observable<Unit>
    fun intentDeliveryRestrictionDialogDismiss(): Observable<Unit>
    fun intentAlcoholAgeVerificationPositiveButtonClick(): Observable<Unit>
    fun intentDeliveryChangePositiveButtonClick(): Observable<Unit>
    fun intentDeliveryChangeNegativeButtonClick(): Observable<Unit>
  }
}
