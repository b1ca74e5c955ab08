package go.shoppingcart

import go.common.CartInfoState
import go.shoppingcart.list.itemview.CouponStateUi
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CheckoutState

/**
 * Contract of the shopping cart screen: the view interface and the immutable value types it
 * renders.
 */
interface GoShoppingCartScreen {
    interface View : MviView<ViewState>

    /**
     * No field has a default, so every place that builds a ViewState must pass all of them; being
     * a data class, every field takes part in equals() and copy().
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
        val snackbarMessage: SingleEvent<SnackbarMessage>?,
        val isUnavailableProductsDialogVisible: Boolean,
        val unavailableProducts: List<Product>,
        val unavailableProductsDialogProgress: Boolean,
        val shareCartLinkState: SingleEvent<String>?,
        val isOverlayVisible: Boolean,
        val addressState: AddressState,
        val clearanceNotAvailableDialogState: ClearanceNotAvailableDialogState?,
        val incorrectAddress: String?,
        val isChangeAddressWarningDialogVisible: Boolean,
        val addresses: List<AddressWithShops>?,
        val addressSearchState: AddressSearchState?,
        val shouldShowOverloadWarning: Boolean,
        val shouldCheckExpresDelivery: Boolean,
        val skuOverspending: Int?,
        val overloadList: List<String>?,
        val overloadMessageShown: Boolean,
        val isServiceAvailable: Boolean?,
        val lastVisibleClearanceTimestamp: Long?
    )

    /**
     * Nothing here ties isError to errorMessage, so an error state may carry a null message.
     */
    data class ErrorState(
        val isError: Boolean,
        val errorMessage: String?
    )

    data class CartState(
        val couponState: CouponState?,
        val products: List<Product>,
        val swipeMenuVisibleProductId: Int?,
        val cardInfoState: CartInfoState,
        val uuid: String
    )

    /**
     * Amounts and quantity are held as String, so doing arithmetic on them needs parsing first;
     * total may be null while totalWithDiscount is always set.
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
     * error and value default to null, so a CouponState can be built from its state alone.
     */
    data class CouponState(val state: CouponStateUi, val error: String? = null, val value: String? = null)

    data class AddressState(val isLoading: Boolean, val address: String, val title: String?)

    data class SnackbarMessage(val isError: Boolean, val message: String, val duration: Int?)

    data class Params(val overloadList: List<String>?)

    data class ClearanceNotAvailableDialogState(
        val title: String,
        val description: String,
        val positiveButton: String,
        val negativeButton: String
    )
}
