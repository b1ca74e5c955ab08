/*
 * Defines the closed set of actions the product card screen can handle, from taps and dialog
 * dismissals to the results of cart, favorite, address and detail loading. Actions without data
 * are singleton objects, and actions with data are data classes, so two actions with equal
 * payloads compare equal. Because the class is sealed, a when over ScreenAction can cover every
 * case without an else branch.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import common.entities.ShippingAddressUi
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

sealed class ScreenAction {

    object BackPressed : ScreenAction()

    /**
     * The load state uses star projections, so a handler must check or cast its type arguments
     * before reading any content or error.
     */
    data class ProductDetailsState(val state: LceStateGeneric<*, *>) : ScreenAction()

    /**
     * The list is nullable and its element type is unknown, so a handler has to cope with null and
     * with elements of any type.
     */
    data class GoToSparOnline(val items: List<*>?) : ScreenAction()

    /**
     * The sender sets the boolean together with the cart, so a cart refresh and the
     * shouldShowOverload decision arrive in one action.
     */
    data class ShoppingCartUpdated(
        val shoppingCart: ShoppingCart,
        val shouldShowOverload: Boolean
    ) : ScreenAction()

    data class ShoppingCartLiveUpdated(val shoppingCartLive: ShoppingCartLive) : ScreenAction()

    data class SetFavoriteState(val state: LceStateGeneric<*, *>) : ScreenAction()

    data class ProductDetailsUpdated(val productDetail: ProductDetail) : ScreenAction()

    object Reload : ScreenAction()

    object FavoriteButton : ScreenAction()

    /**
     * Carries only a position, and nothing here checks it against the number of images.
     */
    data class ImageFocused(val index: Int) : ScreenAction()

    data class ShoppingCartLoading(val lceStateUi: LceStateGeneric<*, *>) : ScreenAction()

    object ProductQuantityDecremented : ScreenAction()

    data class ProductQuantityIncremented(val shoppingCart: ShoppingCart) : ScreenAction()

    object ProductNavigateToCart : ScreenAction()

    object SwitchedToCount : ScreenAction()

    object SwitchedToWeight : ScreenAction()

    object ToMuchProductsDialogDismissed : ScreenAction()

    object AddressSearchDialogDismissed : ScreenAction()

    data class AddressSearchInput(val input: String) : ScreenAction()

    data class AddressSearchItemSelected(val addressSuggestDetails: AddressSuggestDetails) :
        ScreenAction()

    data class AddressSuggestUpdatedState(val suggests: LceStateGeneric<*, *>) : ScreenAction()

    data class ProductAddToCart(val shoppingCart: ShoppingCart) : ScreenAction()

    data class ShippingAddresses(val addresses: List<ShippingAddressUi>) : ScreenAction()

    data class AddressSelected(val address: ShippingAddressUi) : ScreenAction()

    data class ShareButton(val link: String) : ScreenAction()

    data class RecommendedProduct(val productItem: ProductItem) : ScreenAction()

    /**
     * A null cartItem is an allowed payload, so handlers must treat it as a separate case.
     */
    data class CartItemChanged(val cartItem: CartItem?) : ScreenAction()

    data class ShippingAddressesState(val state: LceStateGeneric<*, *>): ScreenAction()

    data class ShippingAddressUpdatedState(val state: LceStateGeneric<*, *>) : ScreenAction()

    object SpecifyAddressDialogDismiss : ScreenAction()

    object ChangeAddress : ScreenAction()

    object PickAddressDialogDismissed : ScreenAction()

    object PickAddressDialogButton : ScreenAction()

    object PickAddressBackButton : ScreenAction()

    object IncorrectAddressDialogDismiss : ScreenAction()

    object MyAddressesClicked : ScreenAction()

    object SyncProducts : ScreenAction()
}
