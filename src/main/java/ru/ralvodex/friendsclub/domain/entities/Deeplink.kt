/*
 * Turns an incoming link string, either a JSON payload with a link and a data map or a plain path,
 * into one node of the sealed Deeplink tree, and maps some of those nodes to analytics events. The
 * string constants name the path fragments. toLinkMapper strips the scheme, the tracking suffix
 * and the dynamic-link host, then tests what remains against those fragments in a fixed order.
 * Substring checks run first and whole-path matches last, so the order of the branches decides
 * which target wins when one fragment contains another. A path that matches nothing becomes
 * BadDeeplink and is logged.
 */
package ru.ralvodex.friendsclub.domain.entities

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ru.ralvodex.friendsclub.lib.analytics.Event
import timber.log.Timber

/**
 * Objects stand for destinations that take no argument, and data classes carry the id or text that
 * toLinkMapper cuts from the path. Nested sealed classes group destinations, so a caller can match
 * a whole section, such as any CardLink.Wallet, in one branch.
 */
sealed class Deeplink {

    object Purchases : Deeplink()
    object AppStore : Deeplink()
    object MarketPlace : Deeplink()
    object NoLink : Deeplink()

    /**
     * toLinkMapper builds this only when the JSON parse returns null. It then holds the text made
     * from DEEPLINK_CARD_ROOT, a space, DEEPLINK_CARD and a separator, rather than a mapped
     * target.
     */
    data class PendingLink(val link: String) : Deeplink()
    /**
     * Result for a path that no branch accepts. It is also returned for some prefixed paths whose
     * id fails to parse, such as a non-numeric broadcast, promo or order-pay id. toLinkMapper logs
     * every one of them.
     */
    object BadDeeplink : Deeplink()

    sealed class SaleListLink : Deeplink() {
        object Root : SaleListLink()
        /**
         * The id is the text after promo/id/ and gets no numeric check, so any characters after
         * the prefix are kept.
         */
        data class SaleById(val id: String) : SaleListLink()
        object Favourites : SaleListLink()
        object Gallery : SaleListLink()
        object Preferred : SaleListLink()
        /**
         * Built only when the text after promo/personal/broadcasts/ parses as Int; otherwise the
         * mapper returns BadDeeplink.
         */
        data class PromoPersonalBroadcasts(val id: Int) : SaleListLink()
    }

    sealed class ProfileLink : Deeplink() {
        object Root : ProfileLink()

        sealed class HistoryLink : ProfileLink() {
            object Bonus : HistoryLink()
            object Anniversary : HistoryLink()

            sealed class PurchaseLink : HistoryLink() {
                object Root : PurchaseLink()
                /**
                 * Gets the whole text after profile/purchase/. A bare profile/purchase/ loses its
                 * trailing separator when the path is trimmed, so it maps to PurchaseLink.Root
                 * instead.
                 */
                data class ById(val id: String) : PurchaseLink()
            }
        }

        object Contact : ProfileLink()

        /**
         * Carries the data map of the JSON payload. For a plain link that is not JSON, the map
         * stays empty.
         */
        data class Rate(val data: Map<String, String>) : ProfileLink()
        object ProductRating : ProfileLink()
        /**
         * The plain transfers_bonuses path maps to TransfersBonusesDeeplink. The same path
         * followed by DEEPLINK_VALUE_PUSH maps to TransfersBonusesPush.
         */
        sealed class TransfersBonuses : ProfileLink() {
            object TransfersBonusesDeeplink : TransfersBonuses()
            object TransfersBonusesPush : TransfersBonuses()
        }

        object Personal : ProfileLink()

        sealed class MasterAccount : ProfileLink() {
            object Root : MasterAccount()
            object Invite : MasterAccount()
            object Invitations : MasterAccount()
            object Members : MasterAccount()
            object More :  MasterAccount()
        }
    }

    sealed class CardLink : Deeplink() {
        object Root : CardLink()
        object Status : CardLink()
        object StatusRules : CardLink()
        object More : CardLink()
        object Rules : CardLink()
        object OpenBarCode : CardLink()
        object OpenQrCode : CardLink()
        object UserCardUniversal : CardLink()

        /**
         * Reached from card/stories/N only when N is an Int. Wallet stories under
         * wallet_fc/stories/ are checked one branch earlier.
         */
        data class Stories(val id: Int) : CardLink()

        sealed class Wallet : CardLink() {
            object Root : Wallet()
            /**
             * The parameters of FAQ and Operations are null when nothing follows their path.
             * Referral, SuiNew and UserOperation are built by the mapper only with non-blank text;
             * a blank body gives Wallet.Root instead.
             */
            data class FAQ(val parameters: String?) : Wallet()
            data class Referral(val parameters: String?) : Wallet()
            data class SuiNew(val parameters: String?) : Wallet()
            /**
             * Non-null because a blank body after wallet_fc/bank_instruction makes the mapper
             * return BadDeeplink rather than this class.
             */
            data class BankInstruction(val parameters: String) : Wallet()
            data class UserOperation(val parameters: String?) : Wallet()
            data class Referrer(val id: String) : Wallet()
            data class Operations(val parameters: String?) : Wallet()
            data class Stories(val id: Int) : Wallet()
            object AccountLink : Wallet()
            object BadReferral : Wallet()

            sealed class BackdropWallet : Wallet() {
                object SuiProcessing : BackdropWallet()
                /**
                 * Holds the text left after every '?' is removed and the sui_invalid path is
                 * stripped. For example, wallet_fc/backdrop/sui_invalid?x1 gives "x1".
                 */
                data class SuiInvalid(val parameters: String?) : BackdropWallet()
            }
        }

        object Yanta : CardLink()

        sealed class Tickets : CardLink() {
            object Root : Tickets()
            object Active : Tickets()
            /**
             * CouponsById comes from the coupons/promo/ prefix, and TicketById comes from the
             * card/coupons/ prefix. Both keep the rest of the path as text.
             */
            data class CouponsById(val id: String) : Tickets()
            data class TicketById(val id: String) : Tickets()

            object Showcase : Tickets()
        }

        sealed class Games : CardLink() {
            object Root : Games()
            /**
             * gameId is the text after card/games with every separator removed. For example,
             * card/games/42 gives "42", while card/games alone gives Games.Root.
             */
            data class Game(val gameId: String) : Games()
        }


    }

    sealed class NotificationCenterLink : Deeplink() {
        object Root : NotificationCenterLink()
        /**
         * The id is the text after card/notifications/. The bare card/notifications has its
         * trailing separator trimmed, so it maps to Root.
         */
        data class NotificationLink(val id: String) : NotificationCenterLink()
    }

    sealed class OnlineShop : Deeplink() {

        object Catalog : OnlineShop()

        object Cart : OnlineShop()

        /**
         * The coupon is the raw text after onlinestore/coupon/ and is not validated.
         */
        data class Coupon(val coupon: String) : OnlineShop()

        /**
         * The query is nullable in the type, but the mapper always passes the text after the
         * search prefix, which can be empty only if a path ends exactly at the prefix.
         */
        data class Search(val query: String?) : OnlineShop()

        data class Product(val productId: Int) : OnlineShop()

        /**
         * Uses Long, unlike the Int ids of the other shop links. The mapper parses it with
         * toLongOrNull, so larger numbers fit.
         */
        data class Ad(val id: Long) : OnlineShop()

        data class EvreVel(val id: Int) : OnlineShop()

        sealed class Orders : OnlineShop() {

            object List : Orders()

            data class Pay(val id: Int) : Orders()
        }

        data class Category(val id: Int) : OnlineShop()
        object Rating : OnlineShop()

        sealed class Promo : OnlineShop() {
            /**
             * Shared by both promo variants, so a caller can read the promo id without telling
             * them apart.
             */
            abstract val promoId: Int
            data class Main(override val promoId: Int) : Promo()
            data class PromoCategory(override val promoId: Int, val categoryId: Int) : Promo()
        }
    }

    sealed class GoShop : Deeplink() {

        object Root : GoShop()

        object Catalog : GoShop()

        object Cart : GoShop()

        data class Ad(val id: Long) : GoShop()

        data class Search(val query: String?) : GoShop()

        data class Product(val productId: Int) : GoShop()

        data class EvreVel(val id: Int) : GoShop()

        sealed class Orders : GoShop() {
            object List : GoShop()
            data class Pay(val id: Int) : GoShop()
        }

        data class Category(val id: Int) : GoShop()
    }

    sealed class Store : Deeplink() {

        object Root : Store()

        data class StoreById(val id: String) : Store()

        object List : Store()
    }

    sealed class FendeMex : Deeplink() {

        /**
         * shopId comes from scan-and-go/scan/N and is built only when N parses as Int.
         */
        data class Scan(val shopId: Int) : FendeMex()
    }

    /**
     * Maps a handful of link targets to analytics events. Every other target returns null, and the
     * source plays no part in that case.
     */
    fun toEvent(source: DeeplinkSource): Event? {
        return when (this) {
            is CardLink.Games.Root -> Event.EVENT_DEEPLINK_GAMES
            is CardLink.Root -> Event.EVENT_DEEPLINK_CARD
            is CardLink.Stories -> Event.EVENT_DEEPLINK_STORIES

            is CardLink.Tickets.Root -> Event.EVENT_DEEPLINK_COUPONS
            is CardLink.Tickets.Showcase -> Event.EVENT_DEEPLINK_SHOWCASE

            is CardLink.Wallet.Root -> Event.EVENT_DEEPLINK_WALLET
            is CardLink.Wallet.SuiNew -> Event.EVENT_DEEPLINK_SUI_NEW
            is GoShop.Root -> Event.EVENT_DEEPLINK_GO_SHOP
            is OnlineShop.Catalog -> Event.EVENT_DEEPLINK_STORE_CATALOG

            is ProfileLink.Contact -> Event.EVENT_DEEPLINK_CONTACT_US
            is SaleListLink.Preferred -> Event.EVENT_DEEPLINK_PROMO_PERSONAL
            is SaleListLink.Root -> Event.EVENT_DEEPLINK_PROMO
            else -> return null
        }.apply {
            // Runs only for the matched branches, because else returns from the function before
            // apply is reached. The matched event receives the postfix of the given source through
            // addPostfix.
            addPostfix(source.postfix)
        }
    }

}

/**
 * Separator used to trim path ends, split promo ids and strip separators from game ids.
 */
const val DEEPLINK_SEGMENT_SEPARATOR = '/'
/**
 * Wallet branches remove every occurrence of this character from the whole path before cutting
 * their prefix, so a query-style suffix is glued onto the body.
 */
const val DEEPLINK_SEGMENT_PARAMETER = '?'
/**
 * Removed only when it stands at the very start of the link.
 */
const val PREF_DEEPLINK_SCHEME = "loyaltyapp://"
const val PREF_DYNAMICLINK_FIREBASE = "https://links.example/"
const val PREF_DYNAMICLINK_FIREBASE_DEV = "https://links-dev.example/"
/**
 * The host the mapper checks for. A link containing it skips trimming and lowercasing.
 */
val DYNAMICLINK_FIREBASE: String = PREF_DYNAMICLINK_FIREBASE

/**
 * The backslash escapes '?' for use as a regex. The mapper appends ".*", so this marker and
 * everything after it are dropped from the link.
 */
const val APP_METRICA_POSTFIX = "\\?referrer=appmetrica_tracking_id"

const val DATA_DEEPLINK_PATH = "deeplink_path"
const val DATA_EXTRA_LINK = "link"

const val DEEPLINK_SUCCESS_PAYMENT = "card/error"
const val DEEPLINK_BAD_DEEPLINK = "baddeeplink"
const val DEEPLINK_ERROR_PAYMENT = "card/success"
const val DEEPLINK_UPDGRADE_APP = "updageapp"
const val DEEPLINK_GO = "go"
const val DEEPLINK_APPSTORE = "appmarket"

const val DEEPLINK_CARD_STATUS = "card/status"
const val DEEPLINK_CARD_BARCODE = "card/barcode"
const val DEEPLINK_CARD_QRCODE = "card/qrcode"
const val DEEPLINK_TRANSFERS_BONUSES = "transfers_bonuses"
/**
 * Appended to DEEPLINK_TRANSFERS_BONUSES to form the push variant of the path.
 */
const val DEEPLINK_VALUE_PUSH = "/push"
const val DEEPLINK_TRANSACTIONAL_MESSAGE = "card/notifications/transaction"
const val DEEPLINK_INFORMATION_MESSAGE = "card/notifications/info"
const val DEEPLINK_CARD_USER_UNIVERSAL = "card/user/universal"
const val DEEPLINK_ONLINE_SHARED_CART_PREFIX = "onlinestore/sharecarts/"
/**
 * Older path that the mapper still maps to the online shop catalog.
 */
const val DEEPLINK_ONLINE_SHOP_OLD = "profile/delivery"
const val DEEPLINK_ONLINE_SHOP_COUPON = "onlinestore/coupon/"
const val DEEPLINK_ONLINE_SHOP_ORDER_PAY_PREFIX = "onlinestore/order_pay/"
const val DEEPLINK_ONLINE_SHOP_SEARCH_BARCODE = "onlinestore/barcodesearch"
const val DEEPLINK_ONLINE_SHOP_AD_PREFIX = "onlinestore/ads/"
const val DEEPLINK_ONLINE_SHOP_SEARCH_QUERY_PREFIX = "onlinestore/catalog/search/"
const val DEEPLINK_ONLINE_SHOP_CATEGORY_PREFIX = "onlinestore/catalog/category/"
const val DEEPLINK_ONLINE_SHOP_PROMO_PREFIX = "onlinestore/catalog/promo/"
const val DEEPLINK_ONLINE_SHOP_PRODUCT_DETAILS = "onlinestore/product_details"
const val DEEPLINK_ONLINE_SHOP_PRODUCT_PREFIX = "onlinestore/products/"
const val DEEPLINK_ONLINE_SHOP_SEARCH = "onlinestore/search"
const val DEEPLINK_ONLINE_SHOP_CATALOG_RATING = "onlinestore/catalog/rating"
const val DEEPLINK_ONLINE_SHOP_CART = "onlinestore/cart"
const val DEEPLINK_ONLINE_SHOP_CATALOG = "onlinestore/catalog"
const val DEEPLINK_ONLINE_SHOP_ORDERS = "onlinestore/orders"
const val DEEPLINK_ONLINE_SHOP_GO_CART = "go/cart"
const val DEEPLINK_GO_SHOP_SEARCH = "go/search"
const val DEEPLINK_GO_SHOP_ORDERS = "go/orders"
const val DEEPLINK_GO_SHARED_CART_PREFIX = "go/sharecarts/"
const val DEEPLINK_GO_SHOP_ORDER_PAY_PREFIX = "go/order_pay/"
const val DEEPLINK_GO_SHOP_SEARCH_BARCODE = "go/barcodesearch"
const val DEEPLINK_GO_SHOP_CART = "go/cart"
const val DEEPLINK_GO_SHOP_PRODUCT_PREFIX = "go/products/"
const val DEEPLINK_GO_SHOP_CATALOG = "go/catalog"
const val DEEPLINK_GO_SHOP_PRODUCT_DETAILS = "go/product_details"
const val DEEPLINK_GO_SHOP_AD_PREFIX = "go/ads/"
const val DEEPLINK_GO_SHOP_CATEGORY_PREFIX = "go/catalog/category/"
const val DEEPLINK_GO_SHOP_SEARCH_QUERY_PREFIX = "go/catalog/search/"
const val DEEPLINK_COUPONS_PROMO = "coupons/promo/"
const val DEEPLINK_PROFILE_PURCHASE_PREFIX = "profile/purchase/"
const val DEEPLINK_CARD_STATUS_RULES = "card/statusinfo"


/**
 * Matched as a whole path and mapped to PurchaseLink.Root. The longer form with a trailing
 * separator and id is caught earlier by DEEPLINK_PROFILE_PURCHASE_PREFIX.
 */
const val DEEEPLINK_PROFILE_HISTORY_PURCHASE = "profile/purchase"
const val DEEPLINK_RATE = "rate"
const val DEEPLINK_SCAN_AND_GO_SCAN_PREFIX = "scan-and-go/scan/"
const val DEEPLINK_PRODUCT_RATING = "ratingofproducts"
const val DEEPLINK_WALLET_REFERRER_PREFIX = "wallet_fc/referrer/"
const val DEEPLINK_WALLET_STORIES = "wallet_fc/stories/"
const val DEEPLINK_STORIES = "card/stories/"
const val DEEPLINK_WALLET_OPERATIONS = "wallet_fc/operations"
const val DEEPLINK_WALLET_BANK_INSTRUCTION = "wallet_fc/bank_instruction"
const val DEEPLINK_WALLET_FAQ = "wallet_fc/faq"
const val DEEPLINK_COUPONS = "card/coupons"
const val DEEPLINK_COUPONS_ACTIVE = "card/coupons/active"
const val DEEPLINK_WALLET_REFERRAL_LINK = "wallet_fc/referral_link"
const val DEEPLINK_WALLET_ACCOUNT_LINK = "wallet_fc/account_link"
const val DEEPLINK_MASTER_ACCOUNT = "profile/masteraccount"
const val DEEPLINK_MASTER_ACCOUNT_ACCEPT = "profile/masteraccount/accept"
const val DEEPLINK_MASTER_ACCOUNT_INVITATIONS = "profile/masteraccount/invitations"
const val DEEPLINK_MASTER_ACCOUNT_NEW_INVITATION = "profile/masteraccount/new"
const val DEEPLINK_MASTER_ACCOUNT_MEMBERS = "profile/masteraccount/members"

const val DEEPLINK_MASTER_ACCOUNT_MORE = "profile/masteraccount/rules"
const val DEEPLINK_MASTER_ACCOUNT_INVITE = "profile/masteraccount/invite"
const val DEEPLINK_MASTER_ACCOUNT_SUCCESS = "profile/masteraccount/success"
/**
 * Matched as a whole path for CardLink.Root, and also used to build the pending link text.
 */
const val DEEPLINK_CARD = "card"
const val DEEPLINK_YANTA = "yanta"
const val DEEPLINK_WALLET = "wallet_fc"
const val DEEPLINK_WALLET_ADDITIONAL = "wallet"
const val DEEPLINK_WALLET_USER_OPERATION = "wallet_fc/user/operation"
const val DEEPLINK_WALLET_SUI_INVALID = "wallet_fc/backdrop/sui_invalid"
const val DEEPLINK_WALLET_SUI_NEW = "wallet_fc/sui_new"
const val DEEPLINK_WALLET_SUI_PROCESSING = "wallet_fc/backdrop/sui_processing"
const val DEEPLINK_PROMO_PERSONAL_BROADCASTS = "promo/personal/broadcasts/"
const val DEEPLINK_WALLET_BAD_REFERRAL = "wallet_fc/bad_referral"
const val DEEPLINK_STORE = "store"

const val DEEPLINK_CARDLINK_GAMES = "card/games"

const val DEEPLINK_SALES_ROOT = "promo"
const val DEEPLINK_MARKETPLACE = "shop_choice"
const val DEEPLINK_SALES_LIST_ROOT = "promo/list"
const val DEEPLINK_SALES_LIST_WEEKLY = "promo/weekly"
const val DEEPLINK_SALES_PERSONAL = "promo/personal"
const val DEEPLINK_PURCHASES = "shoppinglist"
const val DEEPLINK_PROFILE = "profile"
const val DEEPLINK_PERSONAL_SETTINGS = "profile/personal"


const val DEEPLINK_CARD_RULES_A = "card/rules"
/**
 * Holds "root", a space and card/rules, and is compared as a whole path alongside
 * DEEPLINK_CARD_RULES_A.
 */
const val DEEPLINK_CARD_RULES_B = "root $DEEPLINK_CARD_RULES_A"
const val DEEPLINK_CARD_ROOT = "root"
const val DEEPLINK_SALE_PREFIX = "promo/id/"
const val DEEPLINK_STORE_PREFIX = "store/id/"
const val DEEPLINK_COUPON_PREFIX = "card/coupons/"
/**
 * Matched anywhere in the path, before the coupon prefix is checked. So card/coupons/showcase maps
 * to Tickets.Showcase.
 */
const val DEEPLINK_COUPON_SHOWCASE_PREFIX = "showcase"

const val DEEPLINK_STORE_MAP = "store/map"

const val DEEPLINK_SALE_FAVOURITE = "promo/favorite"
const val DEEPLINK_NOTIFICATION_CENTER = "card/notifications"
/**
 * Differs from DEEPLINK_NOTIFICATION_CENTER only by the trailing separator. That separator decides
 * between a single notification and the notification center.
 */
const val DEEPLINK_NOTIFICATION_PREFIX = "card/notifications/"
const val DEEPLINK_CHECK_ORDER_STATUS = "card/check_status"

private val list = Deeplink.Store.List

/**
 * A null receiver is treated as empty text. The function returns a Deeplink and never null.
 */
fun String?.toLinkMapper(): Deeplink {
    // Filled only from a JSON payload and passed on only to ProfileLink.Rate.
    var data: Map<String, String> = emptyMap()

    // A raw link that is not a JSON payload is used as it is
    val link: String = try {
        // A new Moshi instance with the Kotlin reflection adapter is built on every call. If
        // fromJson returns null, the function returns at once with a PendingLink and skips all
        // path matching.
        val linkData: LinkData = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(LinkData::class.java)
            .fromJson(this ?: "")
            ?: return Deeplink.PendingLink("$DEEPLINK_CARD_ROOT $DEEPLINK_CARD$DEEPLINK_SEGMENT_SEPARATOR")
        // Leading and trailing whitespace is trimmed only from a link taken out of JSON; raw text
        // keeps its spaces until the path trim below.
        val trimmed = linkData
            .link
            .trim()
        data = linkData.data
        trimmed
    } catch (e: Exception) {
        // Any parse exception lands here, so plain paths such as card/status go through the same
        // matching as JSON payloads.
        this ?: ""
    }

    val withoutHttpPrefix = link.removePrefix(PREF_DEEPLINK_SCHEME)

    // Example: card/?referrer=appmetrica_tracking_id=5 becomes card/ here, and trimming then turns
    // it into card.
    val withoutPostfix = withoutHttpPrefix.replace("$APP_METRICA_POSTFIX.*".toRegex(), "")

    val path = when {
        // The host test is a substring check, but removePrefix strips the host only when it stands
        // at the start.
        DYNAMICLINK_FIREBASE !in withoutPostfix -> {
            // Spaces, separators and backslashes are cut from both ends, and the path is
            // lowercased. Mixed-case input therefore still matches the lowercase constants, and
            // wallet bodies and ids come out lowercased too.
            withoutPostfix
                .trim(' ', DEEPLINK_SEGMENT_SEPARATOR, '\\')
                .lowercase()
        }
        else -> {
            // Dynamic links keep their case and any trailing separator, so a trailing separator
            // can stop a whole-path match below.
            withoutPostfix.removePrefix(DYNAMICLINK_FIREBASE)
        }
    }

    // Each in check tests for a substring anywhere in the path, while removePrefix strips only a
    // leading match. If a fragment appears later in the path, the id keeps the text before it.
    // Moving a branch can change which target a path reaches.
    return when {
        DEEPLINK_CARDLINK_GAMES in path -> {
            val id = path.removePrefix(DEEPLINK_CARDLINK_GAMES).replace(DEEPLINK_SEGMENT_SEPARATOR.toString(), "")
            if (id.isNotEmpty()) Deeplink.CardLink.Games.Game(id) else Deeplink.CardLink.Games.Root
        }

        // Example: profile/purchase/77 gives PurchaseLink.ById("77").
        DEEPLINK_PROFILE_PURCHASE_PREFIX in path -> {
            Deeplink.ProfileLink
                .HistoryLink
                .PurchaseLink
                .ById(path.removePrefix(DEEPLINK_PROFILE_PURCHASE_PREFIX))
        }

        DEEPLINK_COUPON_SHOWCASE_PREFIX in path -> Deeplink.CardLink.Tickets.Showcase

        DEEPLINK_ONLINE_SHOP_COUPON in path -> Deeplink.OnlineShop.Coupon(
            coupon = path.removePrefix(DEEPLINK_ONLINE_SHOP_COUPON),
        )
        DEEPLINK_STORE_PREFIX in path ->
            Deeplink.Store.StoreById(path.removePrefix(DEEPLINK_STORE_PREFIX))

        DEEPLINK_SALE_PREFIX in path ->
            Deeplink.SaleListLink.SaleById(path.removePrefix(DEEPLINK_SALE_PREFIX))

        DEEPLINK_PROMO_PERSONAL_BROADCASTS in path ->
            path.removePrefix(DEEPLINK_PROMO_PERSONAL_BROADCASTS)
                .toIntOrNull()
                ?.let { id ->
                    Deeplink.SaleListLink.PromoPersonalBroadcasts(id)
                } ?: Deeplink.BadDeeplink

        // The active path also contains the coupon prefix, so it is excluded here to reach
        // Tickets.Active in the whole-path block.
        DEEPLINK_COUPON_PREFIX in path && path != DEEPLINK_COUPONS_ACTIVE -> Deeplink.CardLink.Tickets.TicketById(
            id = path.removePrefix(DEEPLINK_COUPON_PREFIX),
        )
        DEEPLINK_NOTIFICATION_PREFIX in path -> {
            Deeplink.NotificationCenterLink.NotificationLink(
                path.removePrefix(DEEPLINK_NOTIFICATION_PREFIX),
            )
        }
        // A non-numeric id falls through to the remaining checks
        DEEPLINK_ONLINE_SHOP_PRODUCT_PREFIX in path &&
            path.removePrefix(DEEPLINK_ONLINE_SHOP_PRODUCT_PREFIX).toIntOrNull() != null -> {
            // Example: onlinestore/products/15 gives Product(15). The guard has already proved
            // that the number parses, so toInt cannot throw here.
            Deeplink.OnlineShop.Product(path.removePrefix(DEEPLINK_ONLINE_SHOP_PRODUCT_PREFIX).toInt())
        }
        DEEPLINK_GO_SHOP_PRODUCT_PREFIX in path &&
            path.removePrefix(DEEPLINK_GO_SHOP_PRODUCT_PREFIX).toIntOrNull() != null -> {
            Deeplink.GoShop.Product(path.removePrefix(DEEPLINK_GO_SHOP_PRODUCT_PREFIX).toInt())
        }
        DEEPLINK_ONLINE_SHOP_CATEGORY_PREFIX in path &&
            path.removePrefix(DEEPLINK_ONLINE_SHOP_CATEGORY_PREFIX).toIntOrNull() != null -> {
            Deeplink.OnlineShop.Category(path.removePrefix(DEEPLINK_ONLINE_SHOP_CATEGORY_PREFIX).toInt())
        }
        DEEPLINK_GO_SHOP_CATEGORY_PREFIX in path &&
            path.removePrefix(DEEPLINK_GO_SHOP_CATEGORY_PREFIX).toIntOrNull() != null -> {
            Deeplink.GoShop.Category(path.removePrefix(DEEPLINK_GO_SHOP_CATEGORY_PREFIX).toInt())
        }
        // No numeric check is made. The rest of the path, already lowercased for non-dynamic
        // links, becomes the query, so onlinestore/catalog/search/milk gives Search("milk").
        DEEPLINK_ONLINE_SHOP_SEARCH_QUERY_PREFIX in path -> {
            Deeplink.OnlineShop.Search(path.removePrefix(DEEPLINK_ONLINE_SHOP_SEARCH_QUERY_PREFIX))
        }
        DEEPLINK_GO_SHOP_SEARCH_QUERY_PREFIX in path -> {
            Deeplink.GoShop.Search(path.removePrefix(DEEPLINK_GO_SHOP_SEARCH_QUERY_PREFIX))
        }
        DEEPLINK_ONLINE_SHOP_AD_PREFIX in path &&
            path.removePrefix(DEEPLINK_ONLINE_SHOP_AD_PREFIX).toLongOrNull() != null -> {
            Deeplink.OnlineShop.Ad(path.removePrefix(DEEPLINK_ONLINE_SHOP_AD_PREFIX).toLong())
        }
        DEEPLINK_GO_SHOP_AD_PREFIX in path &&
            path.removePrefix(DEEPLINK_GO_SHOP_AD_PREFIX).toLongOrNull() != null -> {
            Deeplink.GoShop.Ad(path.removePrefix(DEEPLINK_GO_SHOP_AD_PREFIX).toLong())
        }
        // These shared-cart paths are built only with a numeric id. A non-numeric id falls through
        // and, failing every later check, ends as BadDeeplink.
        DEEPLINK_ONLINE_SHARED_CART_PREFIX in path &&
            path.removePrefix(DEEPLINK_ONLINE_SHARED_CART_PREFIX).toIntOrNull() != null -> {
            Deeplink.OnlineShop.EvreVel(path.removePrefix(DEEPLINK_ONLINE_SHARED_CART_PREFIX).toInt())
        }
        DEEPLINK_GO_SHARED_CART_PREFIX in path &&
            path.removePrefix(DEEPLINK_GO_SHARED_CART_PREFIX).toIntOrNull() != null -> {
            Deeplink.GoShop.EvreVel(path.removePrefix(DEEPLINK_GO_SHARED_CART_PREFIX).toInt())
        }

        DEEPLINK_ONLINE_SHOP_PROMO_PREFIX in path -> {
            // Example: onlinestore/catalog/promo/7/3 splits into "7" and "3" and gives
            // PromoCategory(7, 3), while promo/7 alone gives Main(7).
            val onlineShopPromoPart = path.removePrefix(DEEPLINK_ONLINE_SHOP_PROMO_PREFIX).split(DEEPLINK_SEGMENT_SEPARATOR)
            val promoId: Int? = onlineShopPromoPart.getOrNull(0)?.toIntOrNull()
            val categoryId: Int? = onlineShopPromoPart.getOrNull(1)?.toIntOrNull()
            // A missing or non-numeric promo id gives BadDeeplink even when a category id parses.
            // A non-numeric category with a valid promo id gives Main.
            when {
                promoId != null && categoryId != null -> Deeplink.OnlineShop.Promo.PromoCategory(promoId, categoryId)
                promoId != null && categoryId == null -> Deeplink.OnlineShop.Promo.Main(promoId)
                else -> Deeplink.BadDeeplink
            }
        }

        // Unlike the product and category branches, a bad id here does not fall through. Any path
        // containing the prefix ends as Pay or BadDeeplink.
        DEEPLINK_ONLINE_SHOP_ORDER_PAY_PREFIX in path ->
            path.removePrefix(DEEPLINK_ONLINE_SHOP_ORDER_PAY_PREFIX).toIntOrNull()
                ?.let { id -> Deeplink.OnlineShop.Orders.Pay(id) }
                ?: Deeplink.BadDeeplink
        DEEPLINK_GO_SHOP_ORDER_PAY_PREFIX in path ->
            path.removePrefix(DEEPLINK_GO_SHOP_ORDER_PAY_PREFIX).toIntOrNull()
                ?.let { id -> Deeplink.GoShop.Orders.Pay(id) }
                ?: Deeplink.BadDeeplink

        DEEPLINK_COUPONS_PROMO in path -> Deeplink.CardLink.Tickets.CouponsById(
            id = path.removePrefix(DEEPLINK_COUPONS_PROMO),
        )
        DEEPLINK_SCAN_AND_GO_SCAN_PREFIX in path &&
            path.removePrefix(DEEPLINK_SCAN_AND_GO_SCAN_PREFIX).toIntOrNull() != null ->
            Deeplink.FendeMex.Scan(path.removePrefix(DEEPLINK_SCAN_AND_GO_SCAN_PREFIX).toInt())

        // The '?' character is not removed here, unlike the wallet branches that follow. A blank
        // code falls back to Wallet.Root.
        DEEPLINK_WALLET_REFERRER_PREFIX in path -> {
            val referralCode: String? = path
                .removePrefix(DEEPLINK_WALLET_REFERRER_PREFIX)
                .ifBlank { null }
            referralCode?.let { code ->
                Deeplink.CardLink.Wallet.Referrer(code)
            } ?: Deeplink.CardLink.Wallet.Root
        }

        // Checked before DEEPLINK_WALLET_SUI_PROCESSING, which is matched only as a whole path
        // further down.
        DEEPLINK_WALLET_SUI_INVALID in path -> {
            val body: String? = path
                .filter { it != DEEPLINK_SEGMENT_PARAMETER }
                .removePrefix(DEEPLINK_WALLET_SUI_INVALID)
                .ifBlank {
                    null
                }
            body?.let { code ->
                Deeplink.CardLink.Wallet.BackdropWallet.SuiInvalid(code)
            } ?: Deeplink.CardLink.Wallet.Root
        }

        DEEPLINK_WALLET_SUI_NEW in path -> {
            val body: String? = path
                .filter { it != DEEPLINK_SEGMENT_PARAMETER}
                .removePrefix(DEEPLINK_WALLET_SUI_NEW)
                .ifBlank { null }
            body?.let { code ->
                Deeplink.CardLink.Wallet.SuiNew(code)
            } ?: Deeplink.CardLink.Wallet.Root
        }

        DEEPLINK_WALLET_REFERRAL_LINK in path -> {
            val body: String? = path
                .filter { it != DEEPLINK_SEGMENT_PARAMETER}
                .removePrefix(DEEPLINK_WALLET_REFERRAL_LINK)
                .ifBlank { null }
            body?.let { code ->
                Deeplink.CardLink.Wallet.Referral(code)
            } ?: Deeplink.CardLink.Wallet.Root
        }
        DEEPLINK_WALLET_USER_OPERATION in path -> {
            val body: String? = path
                .filter { it != DEEPLINK_SEGMENT_PARAMETER}
                .removePrefix(DEEPLINK_WALLET_USER_OPERATION)
                .ifBlank { null }
            body?.let { code ->
                Deeplink.CardLink.Wallet.UserOperation(code)
            } ?: Deeplink.CardLink.Wallet.Root
        }

        // Unlike the other wallet branches, FAQ and Operations are returned even when the body is
        // blank; they then carry null.
        DEEPLINK_WALLET_FAQ in path -> {
            val bodyExtension: String? = path.filter { it != DEEPLINK_SEGMENT_PARAMETER }
                .removePrefix(DEEPLINK_WALLET_FAQ)
                .ifBlank { null }
            Deeplink.CardLink.Wallet.FAQ(bodyExtension)
        }

        DEEPLINK_WALLET_OPERATIONS in path -> {
            val bodyExtension: String? = path.filter { it != DEEPLINK_SEGMENT_PARAMETER}
                .removePrefix(DEEPLINK_WALLET_OPERATIONS)
                .ifBlank { null }
            Deeplink.CardLink.Wallet.Operations(bodyExtension)
        }

        // A blank body gives BadDeeplink here, unlike the other wallet branches, which fall back
        // to Wallet.Root.
        DEEPLINK_WALLET_BANK_INSTRUCTION in path -> {
            val body: String? = path
                .filter { it != DEEPLINK_SEGMENT_PARAMETER}
                .removePrefix(DEEPLINK_WALLET_BANK_INSTRUCTION)
                .ifBlank { null }
            body?.let { code ->
                Deeplink.CardLink.Wallet.BankInstruction(code)
            } ?: Deeplink.BadDeeplink
        }
        // Checked before card/stories/ so that wallet stories get their own type. A non-numeric id
        // falls through.
        DEEPLINK_WALLET_STORIES in path &&
            path.removePrefix(DEEPLINK_WALLET_STORIES).toIntOrNull() != null -> {
            Deeplink.CardLink.Wallet.Stories(path.removePrefix(DEEPLINK_WALLET_STORIES).toInt())
        }
        DEEPLINK_STORIES in path &&
            path.removePrefix(DEEPLINK_STORIES).toIntOrNull() != null -> {
            Deeplink.CardLink.Stories(path.removePrefix(DEEPLINK_STORIES).toInt())
        }
        else -> when (path) {
            (DEEPLINK_GO) -> Deeplink.GoShop.Root

            (DEEPLINK_CARD_QRCODE) -> Deeplink.CardLink.OpenQrCode
            (DEEPLINK_CARD_BARCODE) -> Deeplink.CardLink.OpenBarCode
            "$DEEPLINK_PROFILE/anniversary" -> Deeplink.ProfileLink.HistoryLink.Anniversary
            "$DEEPLINK_PROFILE/bonus" -> Deeplink.ProfileLink.HistoryLink.Bonus
            "$DEEPLINK_PROFILE/contact" -> Deeplink.ProfileLink.Contact
            (DEEPLINK_CARD_STATUS_RULES) -> Deeplink.CardLink.StatusRules
            (DEEPLINK_CARD_STATUS) -> Deeplink.CardLink.Status
            "$DEEPLINK_CARD/more" -> Deeplink.CardLink.More
            (DEEPLINK_PRODUCT_RATING) -> Deeplink.ProfileLink.ProductRating
            "$DEEPLINK_TRANSFERS_BONUSES$DEEPLINK_VALUE_PUSH" -> Deeplink.ProfileLink.TransfersBonuses.TransfersBonusesPush

            (DEEEPLINK_PROFILE_HISTORY_PURCHASE) -> Deeplink.ProfileLink.HistoryLink.PurchaseLink.Root
            (DEEPLINK_RATE) -> Deeplink.ProfileLink.Rate(data)

            // From here on, paths are compared for whole equality, so a path with any extra
            // segment or a leftover trailing separator lands in the final else.
            DEEPLINK_SALE_FAVOURITE -> Deeplink.SaleListLink.Favourites
            // Both profile and profile/personal open ProfileLink.Personal.
            DEEPLINK_PROFILE -> Deeplink.ProfileLink.Personal
            DEEPLINK_PERSONAL_SETTINGS -> Deeplink.ProfileLink.Personal
            DEEPLINK_CARD -> Deeplink.CardLink.Root
            // The plain root path also opens the card, matching the pending-link text that starts
            // with it.
            DEEPLINK_CARD_ROOT -> Deeplink.CardLink.Root
            DEEPLINK_WALLET_ACCOUNT_LINK -> Deeplink.CardLink.Wallet.AccountLink

            DEEPLINK_ONLINE_SHOP_CATALOG_RATING -> Deeplink.OnlineShop.Rating
            DEEPLINK_ONLINE_SHOP_CATALOG -> Deeplink.OnlineShop.Catalog
            DEEPLINK_ONLINE_SHOP_OLD -> Deeplink.OnlineShop.Catalog
            // The shop and go orders paths both reach a List object, one under OnlineShop and one
            // under GoShop.
            DEEPLINK_ONLINE_SHOP_ORDERS -> Deeplink.OnlineShop.Orders.List
            DEEPLINK_GO_SHOP_ORDERS -> Deeplink.GoShop.Orders.List
            DEEPLINK_MASTER_ACCOUNT -> Deeplink.ProfileLink.MasterAccount.Root
            DEEPLINK_MASTER_ACCOUNT_INVITATIONS -> Deeplink.ProfileLink.MasterAccount.Invitations
            DEEPLINK_MASTER_ACCOUNT_MORE -> Deeplink.ProfileLink.MasterAccount.More
            DEEPLINK_MASTER_ACCOUNT_INVITE -> Deeplink.ProfileLink.MasterAccount.Invite
            DEEPLINK_MASTER_ACCOUNT_MEMBERS -> Deeplink.ProfileLink.MasterAccount.Members
            DEEPLINK_ONLINE_SHOP_CART -> Deeplink.OnlineShop.Cart
            DEEPLINK_GO_SHOP_CART -> Deeplink.GoShop.Cart
            DEEPLINK_GO_SHOP_CATALOG -> Deeplink.GoShop.Catalog

            DEEPLINK_WALLET_BAD_REFERRAL -> Deeplink.CardLink.Wallet.BadReferral
            DEEPLINK_WALLET_SUI_PROCESSING -> Deeplink.CardLink.Wallet.BackdropWallet.SuiProcessing

            DEEPLINK_NOTIFICATION_CENTER -> Deeplink.NotificationCenterLink.Root

            DEEPLINK_COUPONS -> Deeplink.CardLink.Tickets.Root
            DEEPLINK_COUPONS_ACTIVE -> Deeplink.CardLink.Tickets.Active

            // Both store/map and store open Store.Root, while store/list gets Store.List.
            DEEPLINK_STORE_MAP -> Deeplink.Store.Root
            DEEPLINK_STORE -> Deeplink.Store.Root
            "$DEEPLINK_STORE/list" -> Deeplink.Store.List

            DEEPLINK_CARD_USER_UNIVERSAL -> Deeplink.CardLink.UserCardUniversal
            DEEPLINK_WALLET -> Deeplink.CardLink.Wallet.Root
            // Both wallet_fc and wallet open Wallet.Root.
            DEEPLINK_WALLET_ADDITIONAL -> Deeplink.CardLink.Wallet.Root
            // Rules is reachable by two spellings, the plain card/rules and the form with the root
            // prefix and a space.
            DEEPLINK_CARD_RULES_B -> Deeplink.CardLink.Rules
            DEEPLINK_CARD_RULES_A -> Deeplink.CardLink.Rules
            DEEPLINK_MARKETPLACE -> Deeplink.MarketPlace
            DEEPLINK_YANTA -> Deeplink.CardLink.Yanta
            // Both promo and promo/list open SaleListLink.Root, while promo/weekly opens Gallery.
            DEEPLINK_SALES_ROOT -> Deeplink.SaleListLink.Root
            DEEPLINK_SALES_PERSONAL -> Deeplink.SaleListLink.Preferred
            DEEPLINK_SALES_LIST_ROOT -> Deeplink.SaleListLink.Root
            DEEPLINK_SALES_LIST_WEEKLY -> Deeplink.SaleListLink.Gallery
            DEEPLINK_PURCHASES -> Deeplink.Purchases

            (DEEPLINK_APPSTORE) -> Deeplink.AppStore
            DEEPLINK_TRANSFERS_BONUSES -> Deeplink.ProfileLink.TransfersBonuses.TransfersBonusesDeeplink
            else -> Deeplink.BadDeeplink
        }
    }
        .also {
            // The log line shows the original receiver, not the cleaned path, and shows null when
            // the receiver is null. The result is returned unchanged.
            if (it is Deeplink.BadDeeplink) Timber.d("Deeplink '$this' NOT SUPPORTED")
        }
}
