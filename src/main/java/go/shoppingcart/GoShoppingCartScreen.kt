/*
 * Describes a shopping cart screen in a model-view-intent style. The View publishes each user
 * action as an RxJava Observable, and one immutable ViewState holds everything the screen shows.
 * The nested data classes split that state into the cart contents (products, coupon and summary
 * info), the delivery address, errors, snackbar messages and dialog contents. Each is a data
 * class, so it gets structural equality and copy, and an updated state is built by copying rather
 * than by mutation.
 */
package go.shoppingcart

import common.entities.ShippingAddressUi
import go.common.CartInfoState
import go.shoppingcart.list.itemview.CouponStateUi
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ProductQuantity
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductModel
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CheckoutState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ProductSwipeMenuState

/**
 * Acts only as a namespace for the view contract and its state types, and declares no members of
 * its own.
 */
interface GoShoppingCartScreen {
    /**
     * Binds the view to ViewState through the MviView type argument. Unit streams signal an event
     * with no payload, while the typed streams carry the data the handler needs.
     */
    interface View : MviView<ViewState> {
        val onActivityStarted: Observable<Unit>
        val onPullToRefreshClicked: Observable<Unit>
        val onReloadClicked: Observable<Unit>
        val onClearClicked: Observable<Unit>
        val onCheckoutClicked: Observable<Unit>
        val onShareClicked: Observable<Unit>
        val onGoToCatalog: Observable<Unit>
        val onGoToSparOnline: Observable<Unit>
        val onClearShoppingCartAccept: Observable<Unit>
        val onClearShoppingCartDismissed: Observable<Unit>
        val onDeleteProductDialogAccept: Observable<Unit>
        val onDeleteProductDialogDismissed: Observable<Unit>
        val onCouponDeleteAccept: Observable<Unit>
        val onCouponDeleteDismissed: Observable<Unit>
        val onProductDeleted: Observable<Int>
        val onProductQuantityIncremented: Observable<Int>
        val onProductQuantityDecremented: Observable<Int>
        val onProductQuantityChanged: Observable<ProductQuantity>
        val onProductUntilClicked: Observable<Int>
        val onProductSwipeMenuStateChange: Observable<ProductSwipeMenuState>

        /**
         * Both coupon streams emit a String, so the entered code arrives together with the button
         * click.
         */
        val onCouponInput: Observable<String>
        val onCouponButtonClicked: Observable<String>
        val onAddressChangeIntentButtonClicked: Observable<Unit>
        val onChangeAddressClicked: Observable<Unit>
        val onChangeAddressWarningDialogDismissed: Observable<Unit>
        /**
         * An address can be chosen in two ways: through search suggestions, which arrive as
         * AddressSuggestDetails, or from the addresses list, where onAddressSelected emits the
         * same element type that ViewState.addresses holds.
         */
        val onAddressSearchInput: Observable<String>
        val onAddressSearchItemSelected: Observable<AddressSuggestDetails>
        val onAddressSearchDialogDismissed: Observable<Unit>
        val onMyAddressesClicked: Observable<Unit>
        val onAddressSelected: Observable<ShippingAddressUi>
        val onPickAddressDialogButton: Observable<Unit>
        val onPickAddressDialogDismissed: Observable<Unit>
        val onPickAddressBackButton: Observable<Unit>
        val onIncorrectAddressDialogDismiss: Observable<Unit>
        val onClearanceNotAvailableDialogDismiss: Observable<Unit>
        val onToMuchProductsDialogDismissed: Observable<Unit>
        val onUnavailableProductsDismissed: Observable<Unit>
        val onUnavailableProductsDeleted: Observable<Unit>
    }

    /**
     * isEmpty, isLoading, isContent and error are separate values, so nothing in the type stops
     * several of them from being true at once. The consumer decides which one takes priority.
     * Nullable fields such as cartState, addresses and addressSearchState can be absent while the
     * rest of the state is still valid.
     */
    data class ViewState(
        val productsCount: Int?,
        val isEmpty: Boolean,
        val isLoading: Boolean,
        val isContent: Boolean,
        val error: ErrorState,
        val isRefreshing: Boolean,
        val canCleaned: Boolean,
        val cartState: CartState?,
        val checkoutState: CheckoutState,
        val isClearShoppingCartDialogVisible: Boolean,
        val isDeleteProductDialogVisible: Boolean,
        val isDeleteCouponDialogVisible: Boolean,
        val isShareButtonVisible: Boolean,
        val isContentLoading: Boolean,
        val snackbarMessage: SingleEvent<List<SnackbarMessage>>?,
        val isUnavailableProductsDialogVisible: Boolean,
        val unavailableProducts: List<UnavailableProductModel>,
        val unavailableProductsDialogProgress: Boolean,
        val shareCartLinkState: SingleEvent<String>?,
        val isOverlayVisible: Boolean,
        val addressState: AddressState,
        val clearanceNotAvailableDialogState: ClearanceNotAvailableDialogState?,
        val incorrectAddress: String?,
        val isChangeAddressWarningDialogVisible: Boolean,
        val addresses: List<ShippingAddressUi>?,
        val addressSearchState: AddressSearchState?,
        val shouldShowOverloadWarning: Boolean,
        val shouldCheckExpresDelivery: Boolean,
        val skuOverspending: Int?,
        val overloadList: List<OverloadItem>?,
        val overloadMessageShown: Boolean,
        val isServiceAvailable: Boolean?,
        val lastVisibleClearanceTimestamp: Long?
    )

    /**
     * isError and errorMessage are independent, so a consumer must handle isError being true while
     * the message is null.
     */
    data class ErrorState(
        val isError: Boolean,
        val errorMessage: String?
    )

    /**
     * swipeMenuVisibleProductId is a single nullable Int, so this state can record at most one
     * open swipe menu.
     */
    data class CartState(
        val couponState: CouponState?,
        val products: List<Product>,
        val swipeMenuVisibleProductId: Int?,
        val cardInfoState: CartInfoState,
        val uuid: String
    )

    /**
     * Prices, totals and quantity are held as String rather than numbers, so any arithmetic must
     * happen before this state is built. total may be null, but totalWithDiscount is always
     * present.
     */
    data class Product(
        val id: Int,
        val productId: Int,
        val name: String,
        val image: String?,
        val price: String,
        val total: String?,
        val totalWithDiscount: String,
        val quantity: String,
        val isIncrementEnabled: Boolean,
        val currentType: ProductUnitType,
        val canChangeUnitType: Boolean,
        val maxQuantityTextLength: Int,
        val isAvailable: Boolean,
        val overloadError: String?
    )

    /**
     * error and value default to null, so CouponState(state) on its own is a complete value.
     */
    data class CouponState(val state: CouponStateUi, val error: String? = null, val value: String? = null)

    data class AddressState(val address: String, val title: String?, val isLoading: Boolean)

    data class SnackbarMessage(val duration: Int?, val text: String, val isError: Boolean)

    /**
     * Carries an overloadList of the same type as ViewState.overloadList.
     */
    data class Params(val overloadList: List<OverloadItem>?)

    /**
     * ViewState holds this as a nullable field, unlike the Boolean flags used for the other
     * dialogs. Whether this dialog is present and what its four texts say are therefore carried in
     * one value.
     */
    data class ClearanceNotAvailableDialogState(
        val title: String,
        val description: String,
        val positiveButton: String,
        val negativeButton: String
    )
}
