package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.entities.WelcomeLoader
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.AdsBottomSheetDialog

class GoCatalogScreen {

    /**
     * promotions must be an ArrayList, not just any List, and its elements are star-projected, so
     * readers have to cast them.
     */
    data class ListState(
        val serviceInfo: ServiceInfo,
        val promotionTitle: String,
        val promotions: List<*>,
        val mainCategories: List<*>,
        val catalogButtonTitle: String
    )

    data class ServiceInfo(
        val time: String?,
        val order: String?,
        val mass: String?
    )

    data class SnackBarMessage(
        val durationMills: Int?,
        val message: String?
    )

    /**
     * Nothing ties errorMessage to isError, so either can be set without the other.
     */
    data class ErrorState(
        val isError: Boolean,
        val errorMessage: String?
    ) {
        companion object {
            /**
             * Shared no-error value. It can be reused freely because every field is a read-only
             * val.
             */
            val DEFAULT = ErrorState(
                isError = false,
                errorMessage = null
            )
        }
    }

    data class ShoppingCartState(
        val totalPrice: String,
        val showPlaceholder: Boolean
    )

    /**
     * content and banners are nullable independently of the isLoading and isBannerLoading flags,
     * so the view must check both.
     */
    data class ViewState(
        val shopName: String,
        val shopInfoButtonTitle: String,

        val isLoading: Boolean,
        val address: String,
        val isBannerLoading: Boolean,

        val content: ListState?,
        val banners: List<*>?,
        val error: ErrorState,
        val snackbarMessage: SingleEvent<SnackBarMessage>?,

        val shoppingCartState: ShoppingCartState,
        val isPermissionDialogVisible: SingleEvent<Unit>?,
        val isCameraPermissionSettingsDialogVisible: Boolean,
        val externalUrl: SingleEvent<String>?,
        val adsState: AdsBottomSheetDialog.AdsState,
        val lastAdsRequestId: Long?,
        val addresses: List<*>?,
        val specifyAddressDialogText: String?,
        val addressSearchState: AddressSearchState?,
        val skuOverspending: Int?,
        val incorrectAddress: String?,
        val welcomeLoader: WelcomeLoader
    )

    interface View : MviView<ViewState>
}
