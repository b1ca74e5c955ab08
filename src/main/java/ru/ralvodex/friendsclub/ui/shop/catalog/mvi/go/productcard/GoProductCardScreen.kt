/*
 * Defines the data contract of a product card screen: one immutable ViewState snapshot built from
 * smaller nested state records, and a View interface whose methods each return an RxJava
 * Observable of user actions. Input flows from the view as intent streams, carrying Unit for plain
 * taps or a payload such as an image index, an address, search text or a product. Output flows
 * back as ViewState values. Because every state type is a data class, an update means building a
 * new instance, typically with copy, and equality is structural.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import common.entities.ShippingAddressUi
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.PriceColors

/**
 * Holds no members of its own, only nested types, so it acts as a namespace for the screen's
 * contract.
 */
class GoProductCardScreen {

    /**
     * Nullable fields such as countOrWeightState, incorrectAddress, addresses and skuOverspending
     * let null stand apart from an empty or zero value. snackbarErrorState and shareLinkState wrap
     * their text in SingleEvent rather than holding a plain String.
     */
    data class ViewState(
        val productItem: ProductItem,
        val placeholderIsVisible: Boolean,
        val placeholderMiniIsVisible: Boolean,
        val isContent: Boolean,
        val productImages: List<String?>,
        val isPriceDescriptionVisible: Boolean,
        val productTitle: String,
        val specificationsState: SpecificationsState,
        val productChipsState: ProductChipsState,
        val countOrWeightState: CountOrWeightState?,
        val productPriceWithDiscount: PriceWithDiscountState,
        val errorState: ErrorState,
        val addToCartButtonState: AddToCartButtonState,
        val averageWeightLabelText: String?,

        val imageFocusedIndex: Int,
        val snackbarErrorState: SingleEvent<String>?,
        val isProductFavorite: Boolean,
        val productCompositionText: String?,
        val recommendedProducts: List<GoProductItemUi>,
        val shareLinkState: SingleEvent<String>?,

        val incorrectAddress: String?,
        val specifyAddressDialogText: String?,
        val addresses: List<ShippingAddressUi>?,
        val addressSearchState: AddressSearchState?,

        val skuOverspending: Int?
    )

    /**
     * Increment and decrement have separate enabled flags, so either one can be disabled while
     * both remain visible.
     */
    data class AddToCartButtonState(
        val isLoading: Boolean,
        val isIncrementButtonEnabled: Boolean,
        val isDecrementButtonEnabled: Boolean,
        val isIncrementDecrementButtonsVisible: Boolean,
        val buttonTitle: String,
    )

    data class CountOrWeightState(
        val isEnabled: Boolean,
        val isVisible: Boolean,
        val title: String,
        val switched: Boolean
    )

    /**
     * price may be null, while discount is always a non-null String.
     */
    data class PriceWithDiscountState(
        val price: String?,
        val discount: String,
        val isFullPriceVisible: Boolean,
        val priceColor: PriceColors?,
    )

    data class ErrorState(
        val isError: Boolean,
        val message: String?
    )

    /**
     * Each chip is a pair of two strings, shown only when isVisible is true.
     */
    data class ProductChipsState(
        val isVisible: Boolean,
        val chips: List<Pair<String, String>>
    )

    data class SpecificationsState(
        val isVisible: Boolean,
        val productSpecificationsList: List<Pair<String, String>>
    )

    /**
     * A Unit stream signals only that the event happened, while typed streams also deliver the
     * value the user chose.
     */
    interface View : MviView<ViewState> {
        fun imageFocusIntent(): Observable<Int>
        fun changeAddressIntent(): Observable<Unit>
        fun myAddressesIntent(): Observable<Unit>
        fun sparOnlineIntent(): Observable<Unit>
        fun addressSelectedIntent(): Observable<ShippingAddressUi>
        fun countOrWeightSwitchIntent(): Observable<Unit>
        fun pickAddressIntent(): Observable<Unit>
        fun pickAddressDialogDismissIntent(): Observable<Unit>
        fun addToCartIntent(): Observable<Unit>
        fun decrementIntent(): Observable<Unit>
        // Emits the domain ProductItem, not the GoProductItemUi shown in recommendedProducts.
        fun recommendedProductIntent(): Observable<ProductItem>
        fun favoriteIntent(): Observable<Unit>
        fun reloadIntent(): Observable<Unit>
        fun incorrectAddressDialogDismissIntent(): Observable<Unit>
        fun specifyAddressDialogDismissIntent(): Observable<Unit>
        fun pickAddressBackIntent(): Observable<Unit>
        // Emits raw search text, while addressSearchItemSelectedIntent emits the chosen
        // suggestion's details.
        fun addressSearchInputIntent(): Observable<String>
        fun addressSearchItemSelectedIntent(): Observable<AddressSuggestDetails>
        fun addressSearchDismissIntent(): Observable<Unit>
        fun backIntent(): Observable<Unit>
        fun tooMuchProductsDialogDismissIntent(): Observable<Unit>
        fun shareIntent(): Observable<Unit>
        fun goToCartIntent(): Observable<Unit>
    }
}
