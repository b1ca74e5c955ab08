/*
 * Defines the EvreVel screen contract: the Params it opens with, the immutable ViewState a View is
 * handed, the information dialog model and the user event streams. The View is an
 * MviView<ViewState> and reports each click, checkbox change and dialog dismissal as an RxJava
 * Observable. A presenter can merge these intents and answer with new ViewState copies.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiState

class EvreVelScreen {

  /**
   * Both fields are nullable, so the screen can be opened without an id or without a list of
   * items.
   */
  data class Params(
    /** SharedShoppingCart ID */
    val evreVelId: Int?,
    val items: List<CartItem>?
  )

  /**
   * All fields are vals, so every change is a new copy, and nullable fields such as snackbarError
   * and overloadItems mean nothing to show.
   */
  data class ViewState(

    val isLoading: Boolean,

    val isError: Boolean,

    val isConfirmButtonLoading: Boolean,

    val snackbarError: SingleEvent<String>?,

    val evreVelContent: EvreVelUiState,

    val isSelectAllCheckboxChecked: Boolean,

    val userAgeValidationState: UserAgeValidationState?,

    val isUserAgeValidationDialogVisible: Boolean,

    val informationDialogState: InformationDialogState,

    val isNextButtonEnabled: Boolean,

    val overloadItems: List<OverloadItem>?
  )

  /**
   * One state object serves both dialog kinds, told apart by type, with all texts held in the
   * state itself.
   */
  data class InformationDialogState(
    val isVisible: Boolean,
    val title: String,
    val description: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
    @JvmField
    val type: Type
  ) {

    sealed class Type {
      object DeliveryRestriction : Type()
      object AddToCartOption : Type()
    }

    companion object {
      /**
       * Type is non-null, so this hidden, blank dialog still carries DeliveryRestriction though
       * nothing is shown.
       */
      val EMPTY = InformationDialogState(
        isVisible = false,
        title = "",
        description = "",
        positiveButtonText = "",
        negativeButtonText = "",
        type = Type.DeliveryRestriction
      )
    }
  }

  interface View : MviView<ViewState> {
    fun closeButtonClicks(): Observable<Unit>
    fun confirmButtonClicks(): Observable<Unit>
    fun selectAllCheckboxChanges(): Observable<Boolean>
    /**
     * Each emission pairs an Int with the new checked value of that product's box.
     */
    fun productCheckboxChanges(): Observable<Pair<Int, Boolean>>
    fun evreVelOptionPositiveButtonClicks(): Observable<Unit>
    fun evreVelOptionNegativeButtonClicks(): Observable<Unit>
    fun deliveryRestrictionPositiveButtonClicks(): Observable<Unit>
    fun deliveryRestrictionNegativeButtonClicks(): Observable<Unit>
    fun informationDialogDismisses(): Observable<Unit>
    fun ageRestrictionDialogPositiveButtonClicks(): Observable<Unit>
    fun ageRestrictionDialogNegativeButtonClicks(): Observable<Unit>
    fun ageRestrictionDialogDismisses(): Observable<Unit>
  }
}
