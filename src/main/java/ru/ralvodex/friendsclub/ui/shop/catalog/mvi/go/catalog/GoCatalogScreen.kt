/*
 * Defines the state and view contract for one catalog screen built in an MVI style. The view
 * receives ViewState through MviView and reports user actions as RxJava Observables. ViewState is
 * the root state: it embeds ListState (which holds ServiceInfo), ErrorState, ShoppingCartState and
 * optional SingleEvent wrappers for one-off effects. Each state is an immutable data class, so any
 * change means building a new instance, for example with copy.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import common.entities.ShippingAddressUi
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.go.PromotionCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.entities.WelcomeLoader
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.AdsBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.BannerUi

/**
 * Has no members of its own and serves only as a namespace for the nested state types and the View
 * contract.
 */
class GoCatalogScreen {

    /**
     * promotions and mainCategories are star-projected lists, so elements read from them are typed
     * Any? and must be checked or cast before use.
     */
    data class ListState(
        val serviceInfo: ServiceInfo,
        val promotionTitle: String,
        val promotions: List<*>,
        val mainCategories: List<*>,
        val catalogButtonTitle: String
    )

    /**
     * Three independently nullable strings; the view gets text rather than numbers, so any
     * formatting happens before this is built.
     */
    data class ServiceInfo(
        val time: String?,
        val order: String?,
        val mass: String?
    )

    /**
     * Both fields are nullable, so a message may arrive without a duration and the view has to
     * choose one.
     */
    data class SnackBarMessage(
        val durationMills: Int?,
        val message: String?
    )

    data class ErrorState(
        val isError: Boolean,
        val errorMessage: String?
    ) {
        companion object {
            /**
             * The shared no-error value; as ErrorState is a data class, any ErrorState(false,
             * null) equals it.
             */
            val NONE = ErrorState(
                isError = false,
                errorMessage = null
            )
        }
    }

    /**
     * totalPrice is held as display text, so no arithmetic is done on it here.
     */
    data class ShoppingCartState(
        val totalPrice: String,
        val isLoading: Boolean
    )

    /**
     * serviceContent and banners are nullable independently of the isLoading and isBannersLoading flags,
     * so the view must check both.
     */
    data class ViewState(
        val shopName: String,
        val shopInfoButtonTitle: String,

        val isLoading: Boolean,
        val address: String,
        val isBannersLoading: Boolean,

        val serviceContent: ListState?,
        val banners: List<BannerUi>?,
        val errorState: ErrorState,
        val snackBarMessage: SingleEvent<SnackBarMessage>?,

        val shoppingCartState: ShoppingCartState,
        val openBarcodeSearch: SingleEvent<Boolean>?,
        val isCameraPermissionDialogShown: Boolean,
        val openUrl: SingleEvent<String>?,
        val adsState: AdsBottomSheetDialog.AdsState,
        val adId: Long?,
        val shippingAddresses: List<ShippingAddressUi>?,
        val specifyAddressMessage: String?,
        val addressSearchState: AddressSearchState?,
        val tooManyProductsLimit: Int?,
        val incorrectAddress: String?,
        val welcomeLoader: WelcomeLoader
    )

    /**
     * Each method streams one kind of user action: Unit streams only signal that it happened,
     * while the others carry the product, category, typed search text, chosen address or a Long
     * for banners.
     */
    interface View : MviView<ViewState> {
        fun refreshIntent(): Observable<Unit>
        fun backPressedIntent(): Observable<Unit>
        fun infoIntent(): Observable<Unit>
        fun myAddressesIntent(): Observable<Unit>
        fun openFavoriteIntent(): Observable<Unit>
        fun openQuestionIntent(): Observable<Unit>
        fun productIncrementIntent(): Observable<ProductItem>
        fun openOrdersHistoryIntent(): Observable<Unit>
        fun openShoppingCartIntent(): Observable<Unit>
        fun openSearchIntent(): Observable<Unit>
        fun allCategoriesIntent(): Observable<Unit>
        fun categoryIntent(): Observable<PromotionCategory>
        fun productSelectedIntent(): Observable<ProductItem>
        fun productDecrementIntent(): Observable<ProductItem>
        fun bannerIntent(): Observable<Long>
        fun barcodeSearchIntent(): Observable<Unit>
        fun cameraPermissionGrantedIntent(): Observable<Unit>
        fun cameraPermissionDeniedIntent(): Observable<Unit>
        fun cameraPermissionDialogDismissIntent(): Observable<Unit>
        fun changeAddressIntent(): Observable<Unit>
        fun clearDeeplinksIntent(): Observable<Unit>
        fun goToSparOnlineIntent(): Observable<Unit>
        fun incorrectAddressDialogDismissIntent(): Observable<Unit>
        fun specifyAddressConfirmIntent(): Observable<Unit>
        fun pickAddressBackIntent(): Observable<Unit>
        fun pickAddressConfirmIntent(): Observable<Unit>
        fun pickAddressDialogDismissIntent(): Observable<Unit>
        fun addressSelectedIntent(): Observable<ShippingAddressUi>
        fun specifyAddressDialogDismissIntent(): Observable<Unit>
        fun tooMuchProductsDialogDismissIntent(): Observable<Unit>
        fun addressSearchInputIntent(): Observable<String>
        fun addressSearchItemSelectedIntent(): Observable<AddressSuggestDetails>
        fun addressSearchDialogDismissIntent(): Observable<Unit>
        fun adsDialogDismissIntent(): Observable<Unit>
        fun adsDialogRetryIntent(): Observable<Unit>
    }
}
