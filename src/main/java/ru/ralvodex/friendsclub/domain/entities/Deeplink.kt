package ru.ralvodex.friendsclub.domain.entities

import ru.ralvodex.friendsclub.lib.analytics.Event

/**
 * Sealed, so a when over Deeplink or any nested group can be exhaustive; a new subtype must be
 * handled wherever such a when has no else branch.
 */
sealed class Deeplink {

    object Purchases : Deeplink()
    object AppStore : Deeplink()
    object MarketPlace : Deeplink()
    object NoLink : Deeplink()

    data class PendingLink(val link: String) : Deeplink()
    object BadDeeplink : Deeplink()

    sealed class SaleListLink : Deeplink() {
        object Root : SaleListLink()
        data class SaleById(val id: String) : SaleListLink()
        object Favourites : SaleListLink()
        object Gallery : SaleListLink()
        object Preferred : SaleListLink()
        data class PromoPersonalBroadcasts(val id: Int) : SaleListLink()
    }

    sealed class ProfileLink : Deeplink() {
        object Root : ProfileLink()

        sealed class HistoryLink : ProfileLink() {
            object Bonus : HistoryLink()
            object Anniversary : HistoryLink()

            sealed class PurchaseLink : HistoryLink() {
                object Root : PurchaseLink()
                data class ById(val id: String) : PurchaseLink()
            }
        }

        object Contact : ProfileLink()

        data class Rate(val data: Map<String, String>) : ProfileLink()
        object ProductRating : ProfileLink()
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

        data class Stories(val id: Int) : CardLink()

        sealed class Wallet : CardLink() {
            object Root : Wallet()
            data class FAQ(val parameters: String?) : Wallet()
            data class Referral(val parameters: String?) : Wallet()
            data class SuiNew(val parameters: String?) : Wallet()
            /**
             * Unlike the other wallet links, this one requires parameters and cannot carry null.
             */
            data class BankInstruction(val parameters: String) : Wallet()
            data class UserOperation(val parameters: String?) : Wallet()
            data class Referrer(val id: String) : Wallet()
            data class Operations(val parameters: String?) : Wallet()
            /**
             * This is a separate type from CardLink.Stories. A check for CardLink.Stories does not
             * match it, because it extends Wallet.
             */
            data class Stories(val id: Int) : Wallet()
            object AccountLink : Wallet()
            object BadReferral : Wallet()

            sealed class BackdropWallet : Wallet() {
                object SuiProcessing : BackdropWallet()
                data class SuiInvalid(val parameters: String?) : BackdropWallet()
            }
        }

        object Yanta : CardLink()

        sealed class Tickets : CardLink() {
            object Root : Tickets()
            object Active : Tickets()
            data class CouponsById(val id: String) : Tickets()
            data class TicketById(val id: String) : Tickets()

            object Showcase : Tickets()
        }

        sealed class Games : CardLink() {
            object Root : Games()
            data class Game(val gameId: String) : Games()
        }


    }

    sealed class NotificationCenterLink : Deeplink() {
        object Root : NotificationCenterLink()
        data class NotificationLink(val id: String) : NotificationCenterLink()
    }

    sealed class OnlineShop : Deeplink() {

        object Catalog : OnlineShop()

        object Cart : OnlineShop()

        data class Coupon(val coupon: String) : OnlineShop()

        data class Search(val query: String?) : OnlineShop()

        data class Product(val productId: Int) : OnlineShop()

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
             * Declared abstract so that code holding any Promo can read the promo id without first
             * checking the subtype.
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
            /**
             * Unlike OnlineShop.Orders, these two extend GoShop directly rather than Orders, so a
             * check for GoShop.Orders matches neither of them.
             */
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

        data class Scan(val shopId: Int) : FendeMex()
    }

    /**
     * Only the listed subtypes produce an event; every other link, including nested ones such as
     * Wallet.Stories or a Games.Game, gives null. Each case matches one distinct type, so their
     * order does not change the result.
     */
    fun toEvent(source: DeeplinkSource): Event? = when (this) {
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
        // The postfix from the source is added to every event returned here. The else branch
        // returns null from the whole function before apply runs, so unmapped links never reach
        // this call.
        addPostfix(source.postfix)
    }

}
