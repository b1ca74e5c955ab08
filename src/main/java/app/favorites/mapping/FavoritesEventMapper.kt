/*
 * Adapts a Kotlin function to an Rx Function, so that one class can map stream items to many event
 * and state types by case. The target is stored with wildcard types and cast inside each branch to
 * ScreenActionMapper, ProductListMapper, ActionMapper or SwitchFunction, so the target that is
 * passed in must fit the chosen case. A branch either returns the target's result cast to an
 * expected type, or calls the target only for its side effects and returns a fixed object.
 */
package app.favorites.mapping

import app.actions2.ScreenActionMapper
import app.dispatch2.SwitchFunction
import go.favorites.AddressSearchDialogDismissed
import go.favorites.AddressSearchInput
import go.favorites.AddressSearchItemSelected
import go.favorites.AddressSelected
import go.favorites.Back
import go.favorites.ChangeAddress
import go.favorites.IncorrectAddressDialogDismiss
import go.favorites.LastPageRetryClicked
import go.favorites.LoadPage
import go.favorites.MyAddressesClicked
import go.favorites.PickAddressBackButton
import go.favorites.PickAddressDialogButton
import go.favorites.PickAddressDialogDismissed
import go.favorites.ProductDecrementEvent
import go.favorites.ProductFavoriteButton
import go.favorites.ProductItemSelectedEvent
import go.favorites.ProductListState
import go.favorites.ShoppingCartItemsUpdateState
import go.favorites.ShoppingCartLiveUpdated
import go.favorites.SyncProducts
import go.favorites.ToMuchProductsDialogDismissed
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModelImpl
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.CloseClicked
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.NewsClicked
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.PageFinished
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.PageStarted
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.ReceivedError
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.UriClear

// Adapts a function to an Rx mapper; `case` selects the resulting event.
class FavoritesEventMapper(target: Function1<*, *>, case: Int) : Function<Any, Any> {

  val target: Function1<*, *> = target
  val case: Int = case
  /**
   * For example, case 0 drops the target's result and returns Back, while case 3 throws
   * ClassCastException unless the target returns a ProductItemSelectedEvent.
   */
  override fun apply(it: Any): Any = when (case) {
    0 -> {
      (target as ScreenActionMapper).invoke(it)
      Back
    }
    // Only cases 1 and 6 expect a ProductListMapper target.
    1 -> (target as ProductListMapper).invoke(it) as ProductListState
    2 -> (target as ScreenActionMapper).invoke(it) as ProductDecrementEvent
    3 -> (target as ScreenActionMapper).invoke(it) as ProductItemSelectedEvent
    4 -> (target as ScreenActionMapper).invoke(it) as LoadPage
    5 -> {
      (target as ScreenActionMapper).invoke(it)
      LastPageRetryClicked
    }
    6 -> (target as ProductListMapper).invoke(it) as LceState<*>
    7 -> (target as ScreenActionMapper).invoke(it) as ProductFavoriteButton
    8 -> {
      (target as ScreenActionMapper).invoke(it)
      ToMuchProductsDialogDismissed
    }
    9 -> {
      (target as ScreenActionMapper).invoke(it)
      IncorrectAddressDialogDismiss
    }
    10 -> {
      (target as ActionMapper).invoke(it)
      ChangeAddress
    }
    11 -> (target as ActionMapper).invoke(it) as AddressSelected
    12 -> {
      (target as ActionMapper).invoke(it)
      PickAddressDialogDismissed
    }
    13 -> (target as ActionMapper).invoke(it) as ShoppingCartLiveUpdated
    14 -> (target as ActionMapper).invoke(it) as ShoppingCartItemsUpdateState
    15 -> (target as ActionMapper).invoke(it) as AddressSearchInput
    16 -> (target as ActionMapper).invoke(it) as AddressSearchItemSelected
    17 -> {
      (target as ActionMapper).invoke(it)
      AddressSearchDialogDismissed
    }
    18 -> {
      (target as ActionMapper).invoke(it)
      PickAddressDialogButton
    }
    19 -> {
      (target as ActionMapper).invoke(it)
      PickAddressBackButton
    }
    20 -> {
      (target as ActionMapper).invoke(it)
      MyAddressesClicked
    }
    21 -> {
      (target as ActionMapper).invoke(it)
      SyncProducts
    }
    // Only case 22 uses SwitchFunction, and it returns an ObservableSource, so this instance fits
    // operators that take such a function, such as switchMap or flatMap, rather than a plain map.
    22 -> (target as SwitchFunction).invoke(it) as ObservableSource<*>
    23 -> (target as ActionMapper).invoke(it) as LoginModelImpl.Action
    24 -> {
      (target as ActionMapper).invoke(it)
      CloseClicked
    }
    25 -> (target as ActionMapper).invoke(it) as NewsClicked
    26 -> {
      (target as ActionMapper).invoke(it)
      UriClear
    }
    27 -> (target as ActionMapper).invoke(it) as PageStarted
    28 -> (target as ActionMapper).invoke(it) as ReceivedError
    else -> (target as ActionMapper).invoke(it) as PageFinished
  }
}
