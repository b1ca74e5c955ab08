/*
 * Defines the closed set of events the product card screen handles: button taps, dialog answers,
 * quantity and unit switches, and results of loading favorites, product details and the shopping
 * cart. Because the class is sealed, a `when` over it can be checked for exhaustiveness.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState

sealed class ScreenAction {
    /**
     * The load state is star-projected, as in ProductDetailsState and ShoppingCartLoading, so its
     * type arguments are unknown here and receivers must check them at runtime.
     */
    data class SetFavoriteState(val state: LceStateGeneric<*, *>): ScreenAction()
    object FavoriteButton: ScreenAction()
    data class ShareButton(val link: String): ScreenAction()
    /**
     * Carries the position of the image now in focus.
     */
    data class ImageFocused(val index: Int): ScreenAction()
    object AgeRestrictionDialogDismissed: ScreenAction()
    object AgeRestrictionDialogPositiveButton: ScreenAction()
    object AgeRestrictionDialogNegativeButton: ScreenAction()
    object ProductQuantityDecremented: ScreenAction()
    /**
     * The shipping method may be null, here and in ProductAddToCart.
     */
    data class ProductQuantityIncremented(val shippingMethodType: ShippingMethodType?): ScreenAction()
    data class ProductAddToCart(val shippingMethodType: ShippingMethodType?): ScreenAction()
    object ProductNavigateToCart: ScreenAction()
    object BackPressed: ScreenAction()
    /**
     * The unavailable product's button: back to the start of the shop.
     */
    object GoToCatalog: ScreenAction()
    object Reload: ScreenAction()
    object SyncProducts: ScreenAction()
    object SwitchedToCount: ScreenAction()
    object SwitchedToWeight: ScreenAction()
    /**
     * The item may be null, so receivers must handle having no cart item.
     */
    data class CartItemChanged(val cartItem: CartItem?): ScreenAction()
    data class RecommendedProduct(val productItem: ProductItem): ScreenAction()
    data class ProductDetailsState(val state: LceStateGeneric<*, *>): ScreenAction()
    /**
     * Delivers the details and the age validation result together in one action.
     */
    data class ProductDetailsUpdated(val productDetail: ProductDetail, val userAgeValidationState: UserAgeValidationState): ScreenAction()
    object ShowUnavailableState: ScreenAction()
    data class ShoppingCartLoading(val lceStateUi: LceStateGeneric<*, *>): ScreenAction()
    data class ShoppingCartLiveUpdated(val shoppingCartLive: ShoppingCartLive): ScreenAction()
    object DeliveryChangePositiveButton: ScreenAction()
    object DeliveryChangeNegativeButton: ScreenAction()
}
