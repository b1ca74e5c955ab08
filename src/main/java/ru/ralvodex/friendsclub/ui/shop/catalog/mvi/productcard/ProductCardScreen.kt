package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState

/**
 * Holds no state of its own; ViewState is a nested, not inner, class, so its instances keep no
 * reference to a ProductCardScreen.
 */
class ProductCardScreen {

    /**
     * Every property is a val, so the screen state changes only through copy(), and data-class
     * equality compares all fields, including the two lists.
     */
    data class ViewState(
        val productItem: ProductItem,
        val isLoading: Boolean,
        val productImages: List<Any>,
        val isPriceDescriptionVisible: Boolean,
        val productTitle: String,
        val productRating: String?,
        val specificationsState: SpecificationsState,
        val productChipsState: ProductChipsState,
        val countOrWeightState: CountOrWeightState?,
        val productPriceWithDiscount: PriceWithDiscountState,
        val dividersState: DividersState,
        val errorState: ErrorState,
        val addToCartButtonState: AddToCartButtonState,
        val averageWeightLabelText: String?,
        val imageFocusedIndex: Int,
        val deliveryRestrictionDialogState: DeliveryRestrictionDialogState,
        val snackbarErrorState: SingleEvent<String>?,
        val isProductFavorite: Boolean,
        val productCompositionText: String?,
        val recommendedProducts: List<Any>,
        val shouldBlurImages: Boolean,
        val ageRestrictionDialogState: AlcoholAgeRestrictionDialogState,
        val productUnavailableState: ProductUnavailableState,
        val shareLinkState: SingleEvent<String>?,
        val returnBackTitle: String,
    )
}
