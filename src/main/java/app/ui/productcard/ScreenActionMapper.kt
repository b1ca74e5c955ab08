/*
 * Turns raw inputs from UI and data streams into product card ScreenActions, shops-filter actions,
 * or Boolean tests. It holds no state; the type alone decides the output, and types without a
 * parameter return shared action objects. Types 25 and up, and any unlisted type, work on
 * shops-filter values rather than product card ones.
 */
package app.ui.productcard

import common.entities.ShippingAddressUi
import java.math.BigDecimal
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.ScreenAction
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.DeselectPartner
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.SaveFilter
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.SelectPartner
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterScreen
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.UpdateCheckedPartners

// Maps inputs to screen actions and filters; the type selects the mapping.
class ScreenActionMapper(
    val type: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (type) {
                // Types 0 and 1 wrap the state identically. Input of any other class throws
                // ClassCastException.
                0 -> ScreenAction.ShoppingCartLoading(p1 as LceStateGeneric<*, *>)
                1 -> ScreenAction.ShoppingCartLoading(p1 as LceStateGeneric<*, *>)
                2 -> ScreenAction.SyncProducts
                // Yields true only once loading has finished, so a predicate built on it drops
                // states whose isLoading is true.
                3 -> !(p1 as LceStateGeneric<*, *>).isLoading
                4 -> !(p1 as LceStateGeneric<*, *>).isLoading
                5 -> ScreenAction.ShippingAddressesState(p1 as LceStateGeneric<*, *>)
                6 -> ScreenAction.ShippingAddressUpdatedState(p1 as LceStateGeneric<*, *>)
                7 -> ScreenAction.AddressSuggestUpdatedState(p1 as LceStateGeneric<*, *>)
                8 -> ScreenAction.FavoriteButton
                9 -> ScreenAction.BackPressed
                // True maps to SwitchedToCount and false to SwitchedToWeight. A null input throws
                // on the cast.
                10 -> if (p1 as Boolean) {
                    ScreenAction.SwitchedToCount
                } else {
                    ScreenAction.SwitchedToWeight
                }
                11 -> ScreenAction.Reload
                12 -> ScreenAction.ProductQuantityDecremented
                // The comparison is strict and uses compareTo: 0, 0.00 and -1 give false, and 0.5
                // gives true.
                13 -> (p1 as BigDecimal) > BigDecimal.ZERO
                14 -> ScreenAction.ImageFocused(p1 as Int)
                15 -> ScreenAction.IncorrectAddressDialogDismiss
                16 -> ScreenAction.ProductDetailsState(p1 as LceStateGeneric<*, *>)
                17 -> ScreenAction.ToMuchProductsDialogDismissed
                18 -> ScreenAction.ChangeAddress
                19 -> ScreenAction.AddressSelected(p1 as ShippingAddressUi)
                20 -> ScreenAction.PickAddressDialogDismissed
                21 -> ScreenAction.AddressSearchInput(p1 as String)
                22 -> ScreenAction.AddressSearchItemSelected(p1 as AddressSuggestDetails)
                23 -> ScreenAction.AddressSearchDialogDismissed
                24 -> ScreenAction.ShareButton(p1 as String)
                // Returns the inner loading state itself, not an action, unwrapping it from the
                // filter view state.
                25 -> (p1 as ShopsFilterScreen.ViewState).lceState
                26 -> UpdateCheckedPartners(p1 as Set<Shop.Partner>)
                27 -> SaveFilter
                28 -> SelectPartner(p1 as Shop.Partner)
                else -> DeselectPartner(p1 as Shop.Partner)
        }
    }
}
