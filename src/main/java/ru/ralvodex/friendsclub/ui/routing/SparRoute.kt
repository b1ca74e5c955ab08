/*
 * Lists the app's navigation destinations as subclasses of one sealed class, each with a fixed
 * path string and the arguments its screen needs, so a when over SparRoute with no else branch
 * must name every subclass. Most screens without arguments are objects and so one shared instance.
 * Screens with arguments are plain classes that declare no equals of their own. Several routes
 * share one path, so that string alone cannot separate them and their type must. The GoShop marker
 * groups the Go shop routes, and prependSlash is a standalone String helper.
 */
package ru.ralvodex.friendsclub.ui.routing

import android.os.Parcelable
import calsalio.DraneVanItem
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.domain.entities.calsalio.SavedSecondStepState
import ru.ralvodex.friendsclub.domain.entities.calsalio.ScanGoWebPayData
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.help.SendMessageTheme
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode
import ru.ralvodex.friendsclub.domain.entities.notifications.InformationNotification
import ru.ralvodex.friendsclub.domain.entities.notifications.TransactionNotification
import ru.ralvodex.friendsclub.domain.entities.orders.WebPayData
import ru.ralvodex.friendsclub.domain.entities.sale.Filter as SaleFilter
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.FundingInfo
import ru.ralvodex.friendsclub.ui.routing.shared.SharedCardData

/**
 * Every screen the app can open. ScreenKeyFactory turns a route into the ScreenKey of its
 * controller; the router tags each pushed controller with the route's [path], so two routes of the
 * same type share a tag and are found again by it.
 */
sealed class SparRoute(val path: String) : Route {

    /**
     * The route itself, for callers that hand a route object on where a SparRoute is expected.
     */
    val route: SparRoute
        get() = this

    /**
     * The tag the router keeps for this route; the same string as [path].
     */
    val key: String
        get() = path

    /**
     * Marks the routes of the Go shop, so a back stack can be cut back to its first Go screen.
     */
    interface GoShop

    // Authentication

    class OtpPhoneConfirmation(path: String) : SparRoute(path)

    /**
     * Like OtpPhoneConfirmation and RegistrationPasswordInput, this route takes its path from the
     * caller, so its key is whatever string the caller passes in.
     */
    class OtpPasswordRecoveryConfirmation(path: String) : SparRoute(path)

    class RegistrationPasswordInput(path: String) : SparRoute(path)

    /**
     * extraData may be null; the path stays fixed whatever it holds.
     */
    class PasswordRecovery(val extraData: String?) : SparRoute("/auth/recovery/password/input")

    /**
     * A class with no arguments rather than an object, so each Otp2fa() call builds a new
     * instance; only the path is common to them.
     */
    class Otp2fa : SparRoute("/auth/otp/2fa")

    /**
     * The single Int argument is required, and the path is the same for every value.
     */
    class RegistrationProfileInput(val argument: Int) : SparRoute("/auth/registration/profile/input")

    // Tabs

    object AuthorizedTabs : SparRoute("/authorized/tabs")

    /**
     * Shares /authorized/tabs with the AuthorizedTabs object, so the two have the same key; only
     * this one names a tab.
     */
    class AuthorizedTabsPage(val tab: AuthorizedTab) : SparRoute("/authorized/tabs")

    object UnauthorizedTabs : SparRoute("/unauthorized/tabs")

    // Profile and help

    object ProfileSettings : SparRoute("/authorized/profile/settings")

    object AuthorizedHelp : SparRoute("/authorized/help")

    /**
     * Every argument has a default, so AuthorizedSendMessage() gives theme NONE and a null order,
     * text and service.
     */
    class AuthorizedSendMessage(
        val theme: SendMessageTheme = SendMessageTheme.NONE,
        val orderId: Int? = null,
        val text: String? = null,
        val serviceId: MarketPlaceService.ServiceId? = null
    ) : SparRoute("/authorized/help/message")

    /**
     * Unlike the authorized form, this is an object and takes no theme, order, text or service.
     */
    object UnauthorizedSendMessage : SparRoute("/unauthorized/help/message")

    object AboutApp : SparRoute("/help/about")

    class AttachCard(val attachCard: Boolean) : SparRoute("/authorized/profile/card/attach")

    object CardSuccessfullyAttached : SparRoute("/authorized/profile/card/attached")

    object HelpSuccess : SparRoute("/help/success")

    object AppRate : SparRoute("/authorized/apprate")

    // Shops

    class ShopDetails(val shopId: String) : SparRoute("/shops/details")

    /**
     * initialRating is nullable, so the rating screen can open with no preset value.
     */
    class ShopRating(
        val shopId: String,
        val shopName: String,
        val initialRating: Int?
    ) : SparRoute("/shops/rating")

    object ShopsFilter : SparRoute("/shops/filter")

    /**
     * Inside SparRoute a bare Map names this route and hides kotlin.collections.Map, so a map type
     * written there needs its full name; enableNavigation is true unless false is passed.
     */
    class Map(val enableNavigation: Boolean = true) : SparRoute("/shops/map")

    object PickupShop : SparRoute("/shop/delivery/pickup")

    // Sales

    /**
     * The constructor takes the sale as id; the screen reads it back as [saleId].
     */
    class SaleDetails(
        id: String,
        val source: String? = null,
        val filter: SaleFilter,
        val showFavorite: Boolean = false,
        val showShare: Boolean = false,
        val showOther: Boolean = true
    ) : SparRoute("/authorized/sales/details") {
        val saleId: String = id
    }

    object SaleGallery : SparRoute("/authorized/sales/gallery")

    class SetDetails(id: String) : SparRoute("/authorized/sales/set") {
        /**
         * As in SaleDetails, id is a plain constructor parameter that is not stored; setId is the
         * only way to read it back.
         */
        val setId: String = id
    }

    object SalesFavourite : SparRoute("/authorized/sales/favourite")

    // History

    class History(val fromProfile: Boolean) : SparRoute("/authorized/history/tabs")

    class ChequeDetails(val chequeId: String, val evaluation: Boolean) : SparRoute("/authorized/history/cheque")

    /**
     * Inside SparRoute a bare Filter means this history route, which is why the sale filter taken
     * by SaleDetails is imported under the alias SaleFilter.
     */
    class Filter(val type: FilterType) : SparRoute("/authorized/history/filter")

    object ProductRating : SparRoute("/authorized/history/rating")

    class ProductRatingDetails(val productId: String) : SparRoute("/authorized/history/rating/details")

    /**
     * title and date may be null; only url is required.
     */
    class PelmeDor(val url: String, val title: String?, val date: String?) : SparRoute("/authorized/history/pelmedor")

    object PurchaseList : SparRoute("/authorized/purchases")

    // Card

    object TransferBonuses : SparRoute("/authorized/card/bonuses/transfer")

    /**
     * Carries the card's display values as one Parcelable SharedCardData built by the caller.
     */
    class CardDetails(val sharedCardData: SharedCardData) : SparRoute("/authorized/card/details")

    class CardBarcode(val fromKdTabs: Boolean) : SparRoute("/authorized/card/barcode")

    object CardMore : SparRoute("/authorized/card/more")

    object Games : SparRoute("/authorized/games")

    object Showcase : SparRoute("/authorized/card/tickets/showcase")

    object TicketSuccess : SparRoute("/authorized/card/tickets/success")

    /** A promo coupon to receive, by its emission id (the coupons/promo/ link). */
    class Coupon(val id: String) : SparRoute("/authorized/card/tickets/coupon")

    class Yanta(val url: String) : SparRoute("/authorized/card/yanta")

    /**
     * Only storyId is required: Story(7) gets an empty group and title and autoStart false.
     */
    class Story(
        val storyId: Int,
        val storyGroup: String = "",
        val storyTitle: String = "",
        val autoStart: Boolean = false
    ) : SparRoute("/authorized/story")

    // Shared accounts

    object Invitation : SparRoute("/authorized/accounts/invitation")

    class InviteeFound(val mode: InviteMode, val invitee: String) : SparRoute("/authorized/accounts/invitee")

    /**
     * accountId may be null, while invitee and id are always required.
     */
    class InviteSms(val invitee: String, val id: String, val accountId: Int?) : SparRoute("/authorized/accounts/sms")

    object AccountSettings : SparRoute("/authorized/accounts/settings")

    object AccountMore : SparRoute("/authorized/accounts/more")

    object AccountMembers : SparRoute("/authorized/accounts/members")

    class AccountInvitations(val accountId: String?, val stringResId: Int?) : SparRoute("/authorized/accounts/invitations")

    object UnreadInvitations : SparRoute("/authorized/accounts/unread")

    /**
     * AcceptInvitation and SuccessInvitation take the same id and sender pair but differ in path,
     * so each is its own screen and key.
     */
    class AcceptInvitation(val id: String, val sender: String) : SparRoute("/authorized/accounts/accept")

    class SuccessInvitation(val id: String, val sender: String) : SparRoute("/authorized/accounts/success")

    // Notifications and app state

    object NotificationCenter : SparRoute("/authorized/notifications")

    class InformationMessage(val notification: InformationNotification) : SparRoute("/authorized/notifications/information")

    class TransactionalMessage(val notification: TransactionNotification) : SparRoute("/authorized/notifications/transactional")

    object Splash : SparRoute("/splash")

    object UpgradeApp : SparRoute("/upgrade")

    object BadDeeplink : SparRoute("/deeplink/bad")

    object MarketPlace : SparRoute("/authorized/shop/marketplace")

    // Online shop

    object ShopCatalog : SparRoute("/authorized/shop/catalog")

    object ShopCategory : SparRoute("/authorized/shop/category")

    class ShopSubCategory(val categoryId: Int) : SparRoute("/authorized/shop/subcategory")

    class ShopProductList(val index: Int, val flag: Boolean) : SparRoute("/authorized/shop/products")

    class ShopProductFilter(val categoryId: Int) : SparRoute("/authorized/shop/products/filter")

    object Favorite : SparRoute("/authorized/shop/favorite")

    /**
     * productItem may be null here, unlike in GoProductCard, so code reading it must handle a
     * missing item; position defaults to null.
     */
    class ProductCard(val productItem: ProductItem?, val position: Int? = null) : SparRoute("/authorized/shop/product")

    class Search(val query: String?) : SparRoute("/authorized/shop/search")

    class BarcodeSearch(val shopId: ShopId) : SparRoute("/authorized/shop/barcode") {
        /**
         * The constants are lowercase, so name and ShopId.valueOf use the exact strings "online"
         * and "go".
         */
        enum class ShopId { online, go }
    }

    object ShopHelp : SparRoute("/authorized/shop/help")

    object ShopOrdersHistory : SparRoute("/authorized/shop/orders")

    class EvreVel(val cartId: Int?, val productIds: List<Any?>?) : SparRoute("/authorized/shop/evrevel")

    /**
     * A null list and an empty list are different arguments, so code reading items has to check
     * for null before iterating.
     */
    class ShoppingCart(val items: List<Parcelable>?) : SparRoute("/authorized/shop/cart")

    object DeliveryContact : SparRoute("/authorized/shop/delivery/contact")

    object Delivery : SparRoute("/authorized/shop/delivery")

    object Shipping : SparRoute("/authorized/shop/shipping")

    class ShippingAddressSearch(val houseZone: HouseZone) : SparRoute("/authorized/shop/shipping/address")

    object ReplacementOptionsShoppingCart : SparRoute("/authorized/shop/cart/replacement")

    object ShoppingCartDetail : SparRoute("/authorized/shop/cart/detail")

    class PayOrderDetail(val orderId: Int, val isFromCart: Boolean) : SparRoute("/authorized/shop/orders/detail")

    // Payment

    class WebPay(val webPayData: WebPayData, val clearBackStack: Boolean) : SparRoute("/authorized/payment/webpay")

    class PaymentStatus(val orderId: Int, val isSparFlow: Boolean) : SparRoute("/authorized/payment/status")

    class SbpPaymentStatus(val paymentId: Int) : SparRoute("/authorized/payment/sbp/status")

    class PaymentSuccess(val total: String, val type: PaymentMethodType) : SparRoute("/authorized/payment/success")

    class PaymentError(val type: PaymentMethodType) : SparRoute("/authorized/payment/error")

    object SbpError : SparRoute("/authorized/payment/sbp/error")

    // Go shop

    object GoShopCatalog : SparRoute("/authorized/go/catalog"), GoShop

    /**
     * Every route from GoShopCatalog through GoPaymentResult implements GoShop and no route
     * outside that block does, so a check such as route is GoShop finds exactly them; a new Go
     * screen has to add the interface too.
     */
    object GoTordaRa : SparRoute("/authorized/go/onboarding"), GoShop

    object GoShopCategory : SparRoute("/authorized/go/category"), GoShop

    /**
     * productListId is required, unlike the online ShopProductList, which takes an index and a
     * flag instead.
     */
    class GoShopProductList(val productListId: Int) : SparRoute("/authorized/go/products"), GoShop

    class GoShopProductFilter(val categoryId: Int) : SparRoute("/authorized/go/products/filter"), GoShop

    object GoFavorite : SparRoute("/authorized/go/favorite"), GoShop

    /**
     * Unlike ProductCard, productItem here is non-null, so this route cannot be built without an
     * item.
     */
    class GoProductCard(val productItem: ProductItem, val position: Int? = null) : SparRoute("/authorized/go/product"), GoShop

    class GoSearch(val query: String?) : SparRoute("/authorized/go/search"), GoShop

    object GoShopInfo : SparRoute("/authorized/go/info"), GoShop

    object GoShopFaq : SparRoute("/authorized/go/faq"), GoShop

    /**
     * showActive is true unless the caller passes false.
     */
    class GoShopOrdersHistory(val showActive: Boolean = true) : SparRoute("/authorized/go/orders"), GoShop

    class GoOrderDetail(val orderId: Int, val isCompleted: Boolean) : SparRoute("/authorized/go/orders/detail"), GoShop

    class GoShoppingCart(val items: List<Parcelable>?) : SparRoute("/authorized/go/cart"), GoShop

    class GoEvreVel(val screenId: Int) : SparRoute("/authorized/go/evrevel"), GoShop

    object GoOrderCreation : SparRoute("/authorized/go/ordering"), GoShop

    class GoPaymentResult(
        val resultType: ResultType,
        val totalPrice: String?,
        val paymentMethodType: PaymentMethodType?,
        val extraInfo: String?
    ) : SparRoute("/authorized/go/payment/result"), GoShop {
        /**
         * Three outcomes; a when over ResultType with no else branch must handle each of them, so
         * adding a constant breaks such checks until they are updated.
         */
        enum class ResultType { PRELIMINARY_SUCCESS, FINAL_SUCCESS, ERROR }
    }

    // Wallet

    class KDConfirmAuth(val phone: String, val verificationId: String?) : SparRoute("/kd/auth/confirm")

    class KDBiometry(val biometricCase: BiometricCase) : SparRoute("/kd/biometry")

    class KDUpRead(val accountId: String?) : SparRoute("kd/upread")

    object KDSelvaNex : SparRoute("/kd/upread/success")

    object KDAgreementNewFlow : SparRoute("/kd/agreement/new_flow")

    object KDAuthNewFlow : SparRoute("/kd/auth/new_flow")

    object KDAccounts : SparRoute("/kd/accounts")

    object KDBindAccount : SparRoute("/kd/accounts/binding")

    class KDBindAccountSuccess(val messageId: Int?) : SparRoute("/kd/accounts/binding/success")

    class KDFunding(val bank: Bank, val fundingInfo: FundingInfo) : SparRoute("/kd/accounts/funding")

    class KDPelreTra(val instructionUrl: String) : SparRoute("/kd/accounts/pelretra")

    object KDBindAccountPromo : SparRoute("/kd/accounts/binding/promo")

    object KDAccount : SparRoute("kd/account")

    class KDTabs(val tab: Tab) : SparRoute("kd/tabs") {
        /**
         * Declared in the order Main, Qrcode, History, so their ordinal values are 0, 1 and 2.
         */
        enum class Tab { Main, Qrcode, History }
    }

    object QrCodeStandalone : SparRoute("/kd/qrcode")

    class KDAccountInformation(val sectionId: Int?) : SparRoute("/kd/information")

    object KDAccountSettings : SparRoute("/kd/settings")

    class KDOnboarding(val cardScopeName: String) : SparRoute("/kd/onboarding")

    object KDUnavailable : SparRoute("/kd/unavailable")

    object SPAR20Unavailable : SparRoute("/spar20/unavailable")

    class KDPayWebView(val url: String) : SparRoute("/kd/webview")

    class KDAgreementText(val url: String, val isEnabled: Boolean) : SparRoute("/kd/agreement/text")

    // Scan&go and price checker

    object FendeMexShopSelect : SparRoute("/sag/shop/select")

    /**
     * With no arguments, FendeMexScanner() has shopId null, isSearch true and isFromDraneVan
     * false.
     */
    class FendeMexScanner(
        val shopId: String? = null,
        val isSearch: Boolean = true,
        val isFromDraneVan: Boolean = false
    ) : SparRoute("/sag/scanner")

    /**
     * isFromBucket is passed on its own and is not worked out from whether bucketItem is null.
     */
    class FendeMex(val bucketItem: DraneVanItem?, val isFromBucket: Boolean) : SparRoute("/sag/product")

    object DraneVan : SparRoute("/sag/bucket")

    class FirstStepDraneVan(val startId: Long?, val endId: Long?) : SparRoute("/sag/step/one")

    /**
     * Shares /sag/step/two with the PaymentWas and NeedClone variants below, so all three have the
     * same key and only their type separates them; only this one carries initialTime and a saved
     * state.
     */
    class SecondStepDraneVan(
        val initialTime: Long,
        val bucketId: Long?,
        val savedSecondStepState: SavedSecondStepState?
    ) : SparRoute("/sag/step/two")

    class SecondStepDraneVanPaymentWas(val bucketId: Long?) : SparRoute("/sag/step/two")

    class SecondStepDraneVanNeedClone(val bucketId: Long?) : SparRoute("/sag/step/two")

    class SAGOnboarding(val showExitButton: Boolean) : SparRoute("/sag/onboarding")

    /**
     * Takes the same bucketId and SavedSecondStepState as SecondStepDraneVan, but no initialTime.
     */
    class CouponScreen(val bucketId: Long?, val savedSecondStepState: SavedSecondStepState?) : SparRoute("/sag/coupons")

    class ScanGoWebPay(val scanGoWebPayData: ScanGoWebPayData, val timestamp: Long?) : SparRoute("/sag/webpay")

    object SuccessPay : SparRoute("/sag/payment/success")

    /**
     * orderId is a Long here, while PaymentStatus and PayOrderDetail take an Int order id.
     */
    class ErrorPay(val orderId: Long) : SparRoute("/sag/payment/error")
}

/**
 * Always adds a slash in front without checking for one already there: "kd/tabs".prependSlash()
 * gives "/kd/tabs".
 */
fun String.prependSlash(): String = "/" + this
