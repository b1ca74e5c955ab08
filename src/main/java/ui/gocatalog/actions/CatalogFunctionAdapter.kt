/*
 * Lets a Kotlin mapper serve as an RxJava map function or filter predicate, with kind deciding
 * which mapper type is expected and what is emitted. The wrapped function is typed Function1<*,
 * *>, so any mapper is accepted at construction. A mismatch between kind and the wrapped mapper's
 * class only shows up as a ClassCastException when apply runs. In some branches the mapper's
 * result is thrown away and a fixed intent is emitted. In others the result is passed on after a
 * cast that acts as a runtime type check.
 */
package ui.gocatalog.actions

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.AdState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.AddressSearchDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.AddressSearchInput
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.AddressSearchItemSelected
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.AddressSelected
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.AdsDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.AdsDialogRetry
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.BackPressed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.BannersState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.BarcodeSearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.CameraPermissionGranted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ChangeAddress
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.MyAddressesClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.OpenSearch
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.PickAddressBackButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.PickAddressDialogButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.PickAddressDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.RefreshShippingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ServiceAvailableState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ServiceState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ShoppingCartLoadingState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.SpecifyAddressDialogDismiss
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ToMuchProductsDialogDismissed

// Adapts a Kotlin mapper to RxJava's Function and Predicate; kind selects the result.
class CatalogFunctionAdapter(
  val function:Function1<*, *>,
  val kind: Int
): Function<Any, Any>,Predicate<Any> {
  /**
   * The kind here is unrelated to the wrapped mapper's own kind. For example, adapter kind 7 only
   * succeeds if the wrapped CatalogEventFactory was built with kind 2, the one that produces
   * BannersState.
   */
  override fun apply(t: Any): Any = when(kind) {
    // The factory is still invoked, so its input cast runs, but what it returns is discarded. The
    // emitted value is always OpenSearch, whatever the factory's kind.
    0 -> { (function as CatalogEventFactory).invoke(t); OpenSearch }
    1 -> { (function as CatalogEventFactory).invoke(t); BarcodeSearchClicked}
    2 -> { (function as CatalogEventFactory).invoke(t); AdsDialogRetry}
    3 -> { (function as CatalogEventFactory).invoke(t); BackPressed}
    // The input must already be an LceStateGeneric; the localized state is emitted without any
    // cast on the result.
    4 -> (function as LceStateMapper).invoke(t as LceStateGeneric<*, *>)
    5 -> { (function as CatalogEventFactory).invoke(t); AdsDialogDismissed}
    6 -> { (function as CatalogEventFactory).invoke(t); RefreshShippingCart}
    // This cast fails for any factory kind that yields something other than BannersState, so the
    // pairing of adapter kind and factory kind must be kept in sync.
    7 -> (function as CatalogEventFactory).invoke(t) as BannersState
    8 -> { (function as CatalogEventFactory).invoke(t); ToMuchProductsDialogDismissed }
    9 -> { (function as CatalogEventFactory).invoke(t); ChangeAddress }
    10 -> (function as CatalogEventFactory).invoke(t) as AddressSelected
    11 -> { (function as CatalogEventFactory).invoke(t); PickAddressDialogDismissed }
    12 -> (function as CatalogEventFactory).invoke(t) as AddressSearchInput
    13 -> { (function as CatalogEventFactory).invoke(t); CameraPermissionGranted }
    14 -> (function as CatalogEventFactory).invoke(t) as AddressSearchItemSelected
    // Kinds 15, 24, 26 and the default branch behave the same: they localize the state and check
    // that the result is still an LceStateGeneric.
    15 -> (function as LceStateMapper).invoke(t as LceStateGeneric<*, *>) as LceStateGeneric<*, *>
    16 -> { (function as CatalogEventFactory).invoke(t); AddressSearchDialogDismissed }
    17 -> { (function as CatalogEventFactory).invoke(t); PickAddressDialogButton }
    18 -> { (function as CatalogEventFactory).invoke(t); PickAddressBackButton }
    19 -> { (function as CatalogEventFactory).invoke(t); MyAddressesClicked }
    // The ShippingStateMapper result is discarded and SpecifyAddressDialogDismiss is emitted
    // instead.
    20 -> { (function as ShippingStateMapper).invoke(t); SpecifyAddressDialogDismiss }
    21 -> (function as CatalogEventFactory).invoke(t) as AdState
    // Kinds 22, 23, 25 and 27 pass the ShippingStateMapper result on, each after a cast to the
    // state type it must have.
    22 -> (function as ShippingStateMapper).invoke(t) as ServiceAvailableState
    23 -> (function as ShippingStateMapper).invoke(t) as LceStateGeneric<*, *>
    24 -> (function as LceStateMapper).invoke(t as LceStateGeneric<*, *>) as LceStateGeneric<*, *>
    25 -> (function as ShippingStateMapper).invoke(t) as ServiceState
    26 -> (function as LceStateMapper).invoke(t as LceStateGeneric<*, *>) as LceStateGeneric<*, *>
    27 -> (function as ShippingStateMapper).invoke(t) as ShoppingCartLoadingState
    else -> (function as LceStateMapper).invoke(t as LceStateGeneric<*, *>) as LceStateGeneric<*, *>
  }
  /**
   * test ignores kind entirely. It needs the wrapped function to be a ShippingStateMapper whose
   * result is a Boolean, otherwise it throws instead of filtering.
   */
  override fun test(t: Any): Boolean = (function as ShippingStateMapper).invoke(t) as Boolean
}
