/*
 * Declares the immutable state model of the product card screen. ViewState gathers one value for
 * each visual part of the card, and the nested data classes describe those parts. A View
 * implementation is tied to ViewState through MviView. All state types are data classes, so a
 * changed state can be built with copy() and equality compares every field.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState

/**
 * ProductCardScreen has no members of its own and serves only as a namespace for the nested types.
 */
class ProductCardScreen {

    /**
     * Fields typed as String? (productRating, averageWeightLabelText, productCompositionText) and
     * countOrWeightState can be null. snackbarErrorState and shareLinkState are wrapped in
     * SingleEvent and may also be null. The two dialog states come from the alcohol dialog package
     * rather than from this class.
     */
    data class ViewState(
        val productItem: ProductItem,
        val isLoading: Boolean,
        val productImages: List<String>,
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
        val recommendedProducts: List<RecommendedProductItem>,
        val shouldBlurImages: Boolean,
        val ageRestrictionDialogState: AlcoholAgeRestrictionDialogState,
        val productUnavailableState: ProductUnavailableState,
        val shareLinkState: SingleEvent<String>?,
        val returnBackTitle: String,
    )

    /**
     * Each pair is a property name and its value, shown in the order of the list.
     */
    data class SpecificationsState(
        val isVisible: Boolean,
        val specificationItems: List<Pair<String, String>>
    )

    /**
     * Each chip is its label and its background colour as a "#RRGGBB" string.
     */
    data class ProductChipsState(
        val isVisible: Boolean,
        val chips: List<Pair<String, String>>
    )

    /**
     * The switch is checked when the product is counted by weight.
     */
    data class CountOrWeightState(
        val countSwitchEnabled: Boolean,
        val countSwitchVisible: Boolean,
        val isCountChecked: Boolean,
        val title: String
    )

    /**
     * Both prices are held as display strings. Whether the old price shows is set by
     * isPriceWithoutDiscountVisible on its own, apart from whether the string is null. color is
     * optional.
     */
    data class PriceWithDiscountState(
        val displayedDiscountedPrice: String?,
        val displayedPriceWithoutDiscount: String?,
        val isPriceWithoutDiscountVisible: Boolean,
        val color: PriceColors?
    )

    /**
     * Each divider's visibility is a separate flag, so either divider can be shown without the
     * other.
     */
    data class DividersState(
        val isAllergyDividerVisible: Boolean,
        val isSpecsDividerVisible: Boolean
    )

    data class ErrorState(
        val isVisible: Boolean,
        val text: String?
    ) {
        companion object {
            /**
             * HIDDEN is a ready-made value with isVisible false and no text. Because the class is
             * immutable, one shared instance can stand for every hidden error.
             */
            val HIDDEN = ErrorState(false, null)
        }
    }

    /**
     * oldPriceText, when present, is drawn as a second line under the action text.
     */
    data class AddToCartButtonState(
        val isProgress: Boolean,
        val isIncrementEnabled: Boolean,
        val isDecrementEnabled: Boolean,
        val areCartButtonsVisible: Boolean,
        val actionButtonText: String,
        val oldPriceText: String?
    )

    data class ProductUnavailableState(
        val isVisible: Boolean,
        val title: String,
        val description: String
    ) {
        companion object {
            /**
             * HIDDEN is a ready-made shared value with isVisible false, so callers don't build a
             * not-visible state themselves.
             */
            val HIDDEN = ProductUnavailableState(false, "", "")
        }
    }

    /**
     * A recommended product as the carousel shows it; item is what a tap opens.
     */
    data class RecommendedProductItem(
        val id: Int,
        val item: ProductItem,
        val imageUrl: String?,
        val price: String,
        val hasDiscount: Boolean,
        val unit: String?,
        val priceWithoutDiscount: String?
    )

    /**
     * The View contract binds MviView to this screen's ViewState.
     */
    interface View : MviView<ViewState>
}
