/*
 * Wraps a target object and a case number so that one class can serve as an Rx mapping Function,
 * an Rx Predicate and a swipe-to-refresh listener. Each branch casts target to the type it
 * expects, so a target that does not fit the case fails with ClassCastException only when the
 * method runs. In apply, a branch either returns the target's result cast to an expected type, or
 * calls the target and drops its result to return a fixed action object. onRefresh ignores case
 * and always treats target as the favorites controller.
 */
package app.actions2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.relay.RelayEvents
import app.favorites.mapping.ActionMapper
import app.favorites.mapping.ProductListMapper
import profilesettings.SettingsEventFactory
import go.favorites.AddressSuggestUpdatedState
import go.favorites.GoFavoritesController
import go.favorites.NextPageLoadingState
import go.favorites.OpenShoppingCart
import go.favorites.Refresh
import go.favorites.SetFavoriteState
import go.favorites.ShippingAddressUpdatedState
import go.favorites.ShippingAddressesState
import go.favorites.ShoppingCartLoadingState
import go.favorites.SpecifyAddressDialogDismiss
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ScreenAction

// Shared adapter: `case` selects which mapping is applied to `target`.
class FavoritesActionAdapter(target: Any, case: Int) : Function<Any, Any>, Predicate<Any>, SwipeRefreshLayout.OnRefreshListener {

  /**
   * Typed as Any, so nothing checks at construction that it fits case.
   */
  val target: Any = target
  val case: Int = case
  /**
   * Sends code 1003 with a Unit payload through RelayEvents on the controller's event relay, then
   * calls resetState(true) on its scroll listener.
   */
  override fun onRefresh() {
    val controller = target as GoFavoritesController
    val relay = controller.events
    RelayEvents.emitSignal(1003, Unit, relay)
    controller.scrollListener.resetState(true)
  }

  /**
   * Case 8 and every other value take the same path, so the target's result must be a Boolean or
   * the cast throws.
   */
  override fun test(it: Any): Boolean = when (case) {
    8 -> (target as ScreenActionMapper).invoke(it) as Boolean
    else -> (target as ScreenActionMapper).invoke(it) as Boolean
  }
  /**
   * For example, case 7 returns the target's result as an ImageState, while case 0 calls the
   * target and returns ImageSelectionDialogCancel whatever that result is.
   */
  override fun apply(it: Any): Any = when (case) {
    0 -> {
      (target as ScreenActionMapper).invoke(it)
      ScreenAction.ImageSelectionDialogCancel
    }
    1 -> {
      (target as ScreenActionMapper).invoke(it)
      ScreenAction.ClearImageButtonClicked
    }
    // Only case 2 expects a SettingsEventFactory target.
    2 -> (target as SettingsEventFactory).invoke(it) as ScreenAction.SendMessageState
    3 -> {
      (target as ScreenActionMapper).invoke(it)
      ScreenAction.CloseDialogPositive
    }
    4 -> {
      (target as ScreenActionMapper).invoke(it)
      ScreenAction.CloseDialogNegative
    }
    5 -> {
      (target as ScreenActionMapper).invoke(it)
      ScreenAction.CloseDialogDismiss
    }
    6 -> {
      (target as ScreenActionMapper).invoke(it)
      ScreenAction.PickImageButton
    }
    7 -> (target as ScreenActionMapper).invoke(it) as ScreenAction.ImageState
    9 -> (target as ScreenActionMapper).invoke(it) as ScreenAction.ProfileState
    10 -> (target as ScreenActionMapper).invoke(it) as ScreenAction.EmailInput
    11 -> (target as ScreenActionMapper).invoke(it) as ScreenAction.CommentaryInput
    // Cases 13, 14, 16, 19, 23 and 25 expect a ProductListMapper and return its LceState
    // unchanged.
    13 -> (target as ProductListMapper).invoke(it) as LceState<*>
    14 -> (target as ProductListMapper).invoke(it) as LceState<*>
    15 -> (target as ScreenActionMapper).invoke(it) as NextPageLoadingState
    16 -> (target as ProductListMapper).invoke(it) as LceState<*>
    17 -> (target as ScreenActionMapper).invoke(it) as SetFavoriteState
    // Only case 18 casts the target to ActionMapper in this adapter.
    18 -> {
      (target as ActionMapper).invoke(it)
      SpecifyAddressDialogDismiss
    }
    19 -> (target as ProductListMapper).invoke(it) as LceState<*>
    20 -> (target as ScreenActionMapper).invoke(it) as AddressSuggestUpdatedState
    // Case 21 returns a Pair rather than a state object.
    21 -> (target as ProductListMapper).invoke(it) as Pair<*, *>
    23 -> (target as ProductListMapper).invoke(it) as LceState<*>
    24 -> (target as ScreenActionMapper).invoke(it) as ShippingAddressesState
    25 -> (target as ProductListMapper).invoke(it) as LceState<*>
    26 -> (target as ScreenActionMapper).invoke(it) as ShippingAddressUpdatedState
    27 -> {
      (target as ScreenActionMapper).invoke(it)
      OpenShoppingCart
    }
    28 -> (target as ScreenActionMapper).invoke(it) as ShoppingCartLoadingState
    else -> {
      (target as ScreenActionMapper).invoke(it)
      // Cases with no branch of their own, such as 8, 12, 22 or anything above 28, land here and
      // yield Refresh after the target call.
      Refresh
    }
  }
}
