/*
 * Maps raw UI callback values to product list intents, with the mapping chosen by the kind given
 * at construction. Most kinds wrap the argument in an intent object or return a singleton intent.
 * Kinds 17, 20 and any unlisted kind instead return Booleans that test a SortAndFilterBarAction.
 * The argument is cast to the type each kind expects, so a value of another type throws
 * ClassCastException instead of producing an intent.
 */
package app.mvi.bridge

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.Back
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.BarcodeSearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.CameraPermissionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.CameraPermissionGranted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.DeliveryRestrictionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.LastPageRetryClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.LoadPage
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.NextPageLoadingState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.OpenCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductDecrementEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductFavoriteButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductItemSelectedEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.Refresh
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SetFavoriteState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ShoppingCartItemsUpdateState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ShoppingCartLoadingState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SortAndFilterOpen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SortDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SortDialogSubmitted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SortOpen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SpecialOffersCategoriesDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SyncProducts

class ProductListEventFactory(
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Wrapping kinds build a new object on each call, while argument-free kinds return the same
     * singleton every time.
     */
    override fun invoke(v: Any?): Any? {
        when (kind) {
            // Unit-only kinds still cast their argument to Unit, which rejects any other payload
            // before the singleton intent is returned.
            0 -> {
                (v as Unit)
                return DeliveryRestrictionDialogDismissed
            }

            // Kinds 1, 13 and 14 all take a ProductItem and differ only in the intent they wrap it
            // in: favorite toggle, decrement or selection.
            1 -> return ProductFavoriteButton(product = (v as ProductItem))
            // Kinds 2, 3, 5 and 6 wrap an LceState of any content type into the matching loading
            // or update state intent.
            2 -> return ShoppingCartLoadingState(lce = (v as LceState<*>))
            3 -> return ShoppingCartItemsUpdateState(lce = (v as LceState<*>))
            4 -> {
                (v as Unit)
                return SyncProducts
            }

            5 -> return NextPageLoadingState(state = (v as LceState<*>))
            6 -> return SetFavoriteState(state = (v as LceState<*>))
            7 -> {
                (v as Unit)
                return OpenShoppingCart
            }

            8 -> {
                (v as Unit)
                return Refresh
            }

            9 -> {
                (v as Unit)
                return NewsErrorClear
            }

            10 -> {
                (v as Unit)
                return CameraPermissionGranted
            }

            11 -> {
                (v as Unit)
                return Back
            }

            12 -> return OpenCategory(category = (v as SimpleCategory))
            13 -> return ProductDecrementEvent(product = (v as ProductItem))
            14 -> return ProductItemSelectedEvent(product = (v as ProductItem))
            // The Int page number is wrapped as is, with no range check here.
            15 -> return LoadPage(pageNumber = (v as Int))
            16 -> {
                (v as Unit)
                return LastPageRetryClicked
            }

            // Kinds 17, 20 and the fallback branch act as predicates on a SortAndFilterBarAction.
            // SORT gives true, true and false for these three, while CATEGORY gives false, false
            // and true. Kind 20 therefore admits every action except CATEGORY.
            17 -> return ((v as SortAndFilterBarAction) == SortAndFilterBarAction.SORT)
            // Kinds 18 and 21 both take the same action type but wrap it in SortOpen and
            // SortAndFilterOpen respectively.
            18 -> return SortOpen(sortAndFilterBarAction = (v as SortAndFilterBarAction))
            19 -> return ShoppingCartLiveUpdated(shoppingCart = (v as ShoppingCartLive))
            20 -> return ((v as SortAndFilterBarAction) != SortAndFilterBarAction.CATEGORY)
            21 -> return SortAndFilterOpen(sortAndFilterBarAction = (v as SortAndFilterBarAction))
            22 -> {
                (v as Unit)
                return SearchClicked
            }

            23 -> {
                (v as Unit)
                return BarcodeSearchClicked
            }

            24 -> {
                (v as Unit)
                return SortDialogDismissed
            }

            25 -> {
                (v as Unit)
                return CameraPermissionDialogDismissed
            }

            // Carries the chosen selection item's String id.
            26 -> return SortDialogSubmitted(selectionItemId = (v as String))
            27 -> {
                (v as Unit)
                return SpecialOffersCategoriesDismissed
            }

            // Kind 28 takes a ShoppingCart, while kind 19 takes a ShoppingCartLive, and passing
            // one where the other is expected throws.
            28 -> return ShoppingCartUpdated(shoppingCart = (v as ShoppingCart))
            else -> return ((v as SortAndFilterBarAction) == SortAndFilterBarAction.CATEGORY)
        }
    }
}
