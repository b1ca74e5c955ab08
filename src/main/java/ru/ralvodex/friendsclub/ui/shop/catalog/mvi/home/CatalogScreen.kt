/*
 * Defines the contract of the catalog home screen in an MVI setup: the View exposes each user
 * action as an RxJava Observable and renders one immutable ViewState that holds everything on
 * screen. ViewState gathers the nested state classes declared here, such as the category, cart,
 * shipping, error and referral states, alongside types from other packages. One-shot actions such
 * as opening a URL, copying or sharing a referral code and coupon messages travel inside the state
 * as nullable SingleEvent or Oneshot fields rather than through separate streams.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import io.reactivex.Observable
import org.threeten.bp.LocalDate
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.entities.WelcomeLoader
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.AdsBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.BannerUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.MainPromotionUi

// ----------------------------------
// State
// ----------------------------------
class CatalogScreen {

  /**
   * Every one of the thirty fields is a constructor parameter with no default, so the first state
   * must set them all, while the data class copy can produce a new state that changes only the
   * fields it names. Loading, error and visibility are separate flags, so combinations such as
   * loading while an error is shown can be represented.
   */
  data class ViewState(
    val isLoading: Boolean,
    val isBannersLoading: Boolean,
    val banners: List<BannerUi>?,
    val isCategoriesVisible: Boolean,
    val isPromotionsVisible: Boolean,
    val isGridListView: Boolean,
    val categoryHeaderState: CategoryHeaderState,
    val errorState: ErrorState,
    val operationErrorMessage: Oneshot<String>?,
    val shoppingCartState: ShoppingCartState,
    val shippingMethodState: ShippingMethodStateUi?,
    val promotions: List<MainPromotionUi>,
    val categoryState: CategoryState?,
    val isPromotionListExpanded: Boolean,
    val promotionsTitle: String?,
    val ageRestrictionDialogState: AlcoholAgeRestrictionDialogState,
    val userAgeValidationState: UserAgeValidationState,
    val isUpdateProfileRequired: Boolean,
    val searchBarCodePermission: SingleEvent<Boolean>?,
    val isSearchCodePermissionDeniedAfterOnceChecked: Boolean,
    val openUrlEvent: SingleEvent<String>?,
    val currentAdDialogueState: AdsBottomSheetDialog.AdsState,
    val currentAdDeepLinkId: Long?,
    val shoppingCartErrorState: ErrorState,
    val openReferralDialog: ReferralDialogState?,
    val isShoppingCartLoaded: Boolean,
    val copyReferralCodeEvent: SingleEvent<String>?,
    val shareReferralAction: SingleEvent<String>?,
    val couponOperationEvent: SingleEvent<CouponOperationSnabckbarState>?,
    val welcomeLoader: WelcomeLoader
  )

  /**
   * categoryPromo is a single MainCategory kept apart from categoryList, and the whole
   * CategoryState is nullable in ViewState, so both are absent together.
   */
  data class CategoryState(
    val categoryList: List<MainCategory>,
    val categoryPromo: MainCategory,
  )

  data class CategoryHeaderState(
    val isSwitcherVisible: Boolean,
    val title: String?
  )

  data class ErrorState(val isError: Boolean, val errorMessage: String?) {
    companion object {
      /**
       * Shared no-error value; because ErrorState is a data class, any ErrorState(false, null)
       * equals EMPTY, so equality checks do not depend on using this exact instance.
       */
      val EMPTY = ErrorState(false, null)
    }
  }

  data class ShoppingCartState(
    val totalPrice: String,
    val showPlaceholder: Boolean
  )

  data class ShippingMethodStateUi(
    val address: String,
    val typeName: String
  )

  data class ReferralDialogState(
    @JvmField
    val code: String,
    @JvmField
    val link: String
  )
  data class CouponOperationSnabckbarState(
    val isSuccess: Boolean,
    val message: String
  )

  /**
   * Parts of the day that pick the welcome loader pictures, each with the hours of the day it
   * covers.
   */
  enum class TimePeriod(val hours: IntRange) {
    /**
     * The ranges are inclusive and together cover 0 to 23 with no gaps or overlaps, so each hour
     * maps to exactly one period: hour 5 is NIGHT, hour 6 is MORNING and hour 23 is EVENING.
     */
    NIGHT(0..5),
    MORNING(6..11),
    AFTERNOON(12..17),
    EVENING(18..23)
  }

  // ----------------------------------
  // View
  // ----------------------------------
  interface View : MviView<ViewState> {
    /**
     * Intents that carry no data emit Unit, while the ones that do emit their payload, such as a
     * Long for banners, a MainCategory or SimpleCategory for categories, and a ProductItem for
     * product taps.
     */
    fun adsDialogDismissed(): Observable<Unit>
    fun adsDialogRetryClicks(): Observable<Unit>
    fun ageVerificationDialogNegativeClicks(): Observable<Unit>
    fun ageVerificationDialogPositiveClicks(): Observable<Unit>
    fun sectionUnavailablePositiveClicks(): Observable<Unit>
    fun back(): Observable<Unit>
    fun bannerClicks(): Observable<Long>
    fun barcodeSearchClicks(): Observable<Unit>
    fun cameraPermissionGranted(): Observable<Unit>
    fun cameraPermissionDenied(): Observable<Unit>
    fun cameraPermissionDialogDismissed(): Observable<Unit>
    fun categoryAllClicks(): Observable<Unit>
    fun categoryViewTypeChanges(): Observable<Unit>
    fun dialogsDismissed(): Observable<Unit>
    fun newsErrorClearClicks(): Observable<Unit>
    fun categoryClicks(): Observable<MainCategory>
    fun promotionCategoryClicks(): Observable<SimpleCategory>
    fun deliveryClicks(): Observable<Unit>
    fun favoriteClicks(): Observable<Unit>
    fun ordersHistoryClicks(): Observable<Unit>
    fun questionClicks(): Observable<Unit>
    fun searchClicks(): Observable<Unit>
    fun shoppingCartClicks(): Observable<Unit>
    /**
     * Carries a calendar date as a threetenbp LocalDate, which has no time of day or zone.
     */
    fun userAgeConfirmed(): Observable<LocalDate>
    fun productClicks(): Observable<ProductItem>
    fun productIncrementClicks(): Observable<ProductItem>
    fun productDecrementClicks(): Observable<ProductItem>
    fun promotionExpandedStateChanges(): Observable<Unit>
    /**
     * Both referral streams emit a String payload rather than Unit.
     */
    fun referralCodeClicks(): Observable<String>
    fun referralShareClicks(): Observable<String>
    fun referralDialogDismissed(): Observable<Unit>
    fun refreshClicks(): Observable<Unit>
    fun refreshShippingCartClicks(): Observable<Unit>
  }
}
