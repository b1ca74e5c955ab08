/*
 * Turns one input value into a catalog MVI intent, or into a route-comparison result, using the
 * branch fixed by kind when the instance is built. Most branches ignore the input and return a
 * singleton intent object. Others cast the input to a domain type and wrap it, so a mismatched
 * input throws ClassCastException at invoke time. CatalogFunctionAdapter calls this factory and
 * either discards what it returns or casts it to the intent type it expects. The two adapters'
 * kind numbers are independent of each other.
 */
package ui.gocatalog.actions

import app.relay.Utils
import common.entities.ShippingAddressUi
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.go.PromotionCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.ui.routing.SparRoute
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
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.CategoryAllOpen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ChangeAddress
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.IncorrectAddressDialogDismiss
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.MyAddressesClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.OpenCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.OpenFavorite
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.OpenOrdersHistory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.OpenSearch
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.PickAddressBackButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.PickAddressDialogButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.PickAddressDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ProductDecrementEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ProductItemSelectedEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.Refresh
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.RefreshShippingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ToMuchProductsDialogDismissed

/**
 * kind never changes after construction; 0 to 28 pick explicit branches, and any other value,
 * including a negative one, falls through to AdState.
 */
class CatalogEventFactory(
  val kind: Int
) : kotlin.jvm.functions.Function1<Any, Any> {
  // Maps a UI signal to the catalog intent selected by kind.
  override fun invoke(p1: Any): Any = when(kind) {
    0 -> OpenOrdersHistory
    1 -> OpenFavorite
    // The star projections let any loading, content or error payload through unchecked; only the
    // outer LceStateGeneric type is verified.
    2 -> BannersState(p1 as LceStateGeneric<*, *>)
    3 -> Refresh
    4 -> IncorrectAddressDialogDismiss
    5 -> ProductDecrementEvent(p1 as ProductItem)
    6 -> ProductItemSelectedEvent(p1 as ProductItem)
    7 -> CategoryAllOpen
    // Promotion categories and sub categories (kind 10) both reduce to OpenCategory built from id
    // and context, so downstream code sees the same intent type for both sources.
    8 -> {
      val category = p1 as PromotionCategory
      OpenCategory(category.id, category.context)
    }
    9 -> AdsDialogRetry
    10 -> {
      val category = p1 as SubCategory
      OpenCategory(category.id, category.context)
    }
    11 -> OpenSearch
    12 -> BarcodeSearchClicked
    13 -> BackPressed
    // Returns a Boolean rather than an intent: true only when the string exactly equals the
    // GoShopCatalog route path, false for any other string, and a ClassCastException for
    // non-string input.
    14 -> (p1 as String) == SparRoute.GoShopCatalog.route.path
    15 -> {
      val route = p1 as String
      // The route string is passed twice, alongside the literal "it" and "/authorized/tabs";
      // whatever Utils.checkEqual returns is the result of this branch.
      Utils.checkEqual(route, "it", route, "/authorized/tabs")
    }
    16 -> AdsDialogDismissed
    17 -> RefreshShippingCart
    18 -> ToMuchProductsDialogDismissed
    19 -> ChangeAddress
    20 -> CameraPermissionGranted
    21 -> AddressSelected(p1 as ShippingAddressUi)
    22 -> PickAddressDialogDismissed
    // Wraps the raw search text unchanged, including an empty string.
    23 -> AddressSearchInput(p1 as String)
    24 -> AddressSearchItemSelected(p1 as AddressSuggestDetails)
    25 -> AddressSearchDialogDismissed
    26 -> PickAddressDialogButton
    27 -> PickAddressBackButton
    28 -> MyAddressesClicked
    else -> AdState(p1 as LceStateGeneric<*, *>)
  }
}
