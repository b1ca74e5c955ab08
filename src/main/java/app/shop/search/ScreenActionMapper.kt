/*
 * Maps one input to a ScreenAction or to a Boolean test result, with the id fixed at construction
 * choosing the case. ActionMapperAdapter calls it from apply and test. Action cases either return
 * a fixed object or wrap the cast input. Ids 6, 15, 17, 19 and 27 read flags from an LceState and
 * return a Boolean for filtering.
 */
package app.shop.search

import common.entities.ShippingAddressUi
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.ScreenAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.entities.GoSearchResponseListUiState

class ScreenActionMapper(
    @JvmField val id: Int
) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        return when (id) {
            1 -> { ScreenAction.AddressSearchItemSelected(p1 as AddressSuggestDetails)
            }
            // The pair's members go into SearchNextPage in swapped order, second then first, and a
            // null in either throws NullPointerException.
            2 -> { (p1 as Pair<Int?, String?>).run { ScreenAction.SearchNextPage(second!!, first!!) }
            }
            3 -> { ScreenAction.ToMuchProductsDialogDismissed
            }
            4 -> { ScreenAction.IncorrectAddressDialogDismiss
            }
            5 -> { ScreenAction.ChangeAddress
            }
            // True only for a content state whose content is non-null.
            6 -> {
                (p1 as LceState<*>).run { isContent && content != null }
            }
            7 -> { ScreenAction.AddressSearchDialogDismissed
            }
            8 -> { ScreenAction.PickAddressDialogButton
            }
            9 -> { ScreenAction.AddressSelected(p1 as ShippingAddressUi)
            }
            10 -> { ScreenAction.PickAddressBackButton
            }
            11 -> { (p1 as LceState<*>).requireContent() as CatalogSearchResponse?
            }
            12 -> { ScreenAction.MyAddressesClicked
            }
            13 -> { ScreenAction.SpecifyAddressDialogDismiss
            }
            14 -> { ScreenAction.SearchResultContent(p1 as GoSearchResponseListUiState)
            }
            // True for a content state whose response has null or empty products and null or empty
            // categories. A null response or null inner content also counts as empty, so a content
            // state holding null yields true.
            15 -> {
                (p1 as LceState<*>).content.run {
                    (this as CatalogSearchResponse?)?.content.run {
                        (this?.products.isNullOrEmpty() && this?.categories.isNullOrEmpty()) && p1.run { isContent }
                    }
                }
            }
            16 -> { ScreenAction.SearchResultNothingFound
            }
            17 -> { (p1 as LceState<*>).isError
            }
            18 -> {
                // The page marker picks the action: 1 gives SearchResultLoading(true), and any
                // other Int, such as 2, gives NextPageLoading().
                if ((p1 as Int) == 1) ScreenAction.SearchResultLoading(true)
                else ScreenAction.NextPageLoading()
            }
            19 -> { (p1 as LceState<*>).isLoading
            }
            20 -> {
                (p1 as Pair<Int?, LceState<*>>).run {
                    // Only a first value of 1 gives SearchResultError; any other value, including
                    // null, gives NextPageError. A missing error passes a null message.
                    if (first == 1) ScreenAction.SearchResultError(second.error?.message as String?)
                    else ScreenAction.NextPageError(second.error?.message as String?)
                }
            }
            21 -> { ScreenAction.ShoppingCartLoadingState(p1 as LceState<*>)
            }
            22 -> { ScreenAction.PickAddressDialogDismissed
            }
            23 -> { ScreenAction.ShoppingCartLiveUpdated(p1 as ShoppingCartLive)
            }
            24 -> { ScreenAction.ShoppingCartItemsUpdateState(p1 as LceState<*>)
            }
            25 -> { ScreenAction.SyncProducts
            }
            26 -> { ScreenAction.AddressSuggestUpdatedState(p1 as LceState<*>)
            }
            // Negation of isContent, so loading and error states both pass.
            27 -> { (p1 as LceState<*>).run { !isContent }
            }
            28 -> { ScreenAction.ShippingAddressesState(p1 as LceState<*>)
            }
            0 -> { ScreenAction.UserScroll
            }
            else -> { ScreenAction.ShippingAddressUpdatedState(p1 as LceState<*>)
            }
        }
    }
}
