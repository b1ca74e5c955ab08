/*
 * Maps each raw view input to either a product list partial state or a Boolean predicate, with
 * `_kind`, fixed at construction, deciding which. Kinds 14, 16, 18 and 19 yield Booleans used to
 * test inputs, and every other kind yields a partial state object. Several of those objects are
 * singletons that ignore the input. An input of the wrong type fails at its cast with a
 * `ClassCastException` instead of producing a default.
 */
package app.productlist.mapping

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.entities.SpecialOffersSimpleCategoryUi
import common.entities.ShippingAddressUi
import go.productlist.AddressSearchDialogDismissed
import go.productlist.AddressSearchInput
import go.productlist.AddressSearchItemSelected
import go.productlist.AddressSelected
import go.productlist.CameraPermissionDialogDismissed
import go.productlist.CameraPermissionGranted
import go.productlist.ChangeAddress
import go.productlist.IncorrectAddressDialogDismiss
import go.productlist.MyAddressesClicked
import go.productlist.NextPageLoadingState
import go.productlist.PickAddressDialogDismissed
import go.productlist.ProductFavoriteButton
import go.productlist.SetFavoriteState
import go.productlist.ShoppingCartItemsUpdateState
import go.productlist.ShoppingCartLiveUpdated
import go.productlist.ShoppingCartLoadingState
import go.productlist.SortAndFilterOpen
import go.productlist.SortDialogDismissed
import go.productlist.SortDialogSubmitted
import go.productlist.SortOpen
import go.productlist.SpecialOffersCategoriesDismissed
import go.productlist.SpecialOffersCategoriesSelected
import go.productlist.SpecialOffersClicked
import go.productlist.SpecifyAddressDialogDismiss
import go.productlist.SyncProducts
import go.productlist.ToMuchProductsDialogDismissed
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction

/** Maps view inputs to partial states or filter predicates; [_kind] selects the mapping. */
@Suppress("UNCHECKED_CAST")
class ProductListIntentMapper(val _kind: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        return when (_kind) {
            0 -> ShoppingCartLiveUpdated(o as ShoppingCartLive)
            // Kinds 1, 2, 5, 6, 7, 9, 11, 12, 21, 23, 25 and 27 return a fixed object and never
            // read `o`, so any input, null included, works for them.
            1 -> CameraPermissionGranted
            2 -> CameraPermissionDialogDismissed
            3 -> ShoppingCartLoadingState(o as LceStateGeneric<Unit, String>)
            4 -> ProductFavoriteButton(o as ProductItem)
            5 -> ToMuchProductsDialogDismissed
            6 -> IncorrectAddressDialogDismiss
            7 -> ChangeAddress
            8 -> AddressSelected(o as ShippingAddressUi)
            9 -> PickAddressDialogDismissed
            // A null input fails this cast because `String` is non-null; kind 22 behaves the same
            // way.
            10 -> AddressSearchInput(o as String)
            11 -> MyAddressesClicked
            12 -> SpecifyAddressDialogDismiss
            13 -> AddressSearchItemSelected(o as AddressSuggestDetails)
            // True only for SORT. Kind 16 is true for every action except CATEGORY, and kind 18
            // only for CATEGORY, so a SORT action passes both 14 and 16.
            14 -> (o as SortAndFilterBarAction) == SortAndFilterBarAction.SORT
            15 -> SortOpen(o as SortAndFilterBarAction)
            16 -> (o as SortAndFilterBarAction) != SortAndFilterBarAction.CATEGORY
            17 -> SortAndFilterOpen(o as SortAndFilterBarAction)
            18 -> (o as SortAndFilterBarAction) == SortAndFilterBarAction.CATEGORY
            // True for a non-empty list of any element type; a null input fails the cast.
            19 -> (o as List<*>).isNotEmpty()
            20 -> {
                // Generic element types are not checked at runtime, so a set holding non-String
                // values fails only later, when an element is read as String.
                val (offers, categories) = o as Pair<List<SpecialOffersSimpleCategoryUi>, Set<String>>
                SpecialOffersClicked(offers, categories)
            }
            21 -> SortDialogDismissed
            22 -> SortDialogSubmitted(o as String)
            23 -> SpecialOffersCategoriesDismissed
            24 -> SpecialOffersCategoriesSelected(o as Set<String>)
            25 -> AddressSearchDialogDismissed
            26 -> ShoppingCartItemsUpdateState(o as LceStateGeneric<Unit, String>)
            27 -> SyncProducts
            // The star projection makes no claim about the content type. Any `_kind` outside 0 to
            // 28, negative values included, falls to the `SetFavoriteState` branch below.
            28 -> NextPageLoadingState(o as LceState<*>)
            else -> SetFavoriteState(o as LceStateGeneric<Pair<Int, Boolean>, String>)
        }
    }
}
