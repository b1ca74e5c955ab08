/*
 * Checks toLinkMapper, which turns a link string into a Deeplink case and falls back to
 * BadDeeplink. The string may have a scheme or not, or be a dynamic-link URL, a JSON payload or
 * null. It also checks toEvent, which names the analytics event for a mapped link. Each assertion
 * pairs one input with the exact case expected, so the tests serve as worked examples of the
 * mapping rules.
 */
package ru.ralvodex.friendsclub.domain.entities

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.parseParameters

class DeeplinkTest {

    @Test
    fun schemeCaseSlashesAndTrackingPostfixAreDropped() {
        // Capital letters, the scheme, the trailing slash and the referrer tracking postfix all
        // disappear, leaving the card status case.
        assertEquals(
            Deeplink.CardLink.Status,
            "loyaltyapp://Card/Status/?referrer=appmetrica_tracking_id=7".toLinkMapper()
        )
    }

    @Test
    fun promoLinkCarriesPromoAndCategory() {
        assertEquals(
            Deeplink.OnlineShop.Promo.PromoCategory(3, 7),
            "onlinestore/catalog/promo/3/7".toLinkMapper()
        )
        assertEquals(Deeplink.OnlineShop.Promo.Main(3), "onlinestore/catalog/promo/3".toLinkMapper())
        // "x" is not a number, so the promo link gives BadDeeplink rather than Main.
        assertEquals(Deeplink.BadDeeplink, "onlinestore/catalog/promo/x".toLinkMapper())
    }

    @Test
    fun prefixedLinksCarryTheirIds() {
        // The coupons prefix carries any id text, while the word "showcase" maps to its own case
        // instead.
        assertEquals(Deeplink.CardLink.Tickets.TicketById("42"), "card/coupons/42".toLinkMapper())
        assertEquals(Deeplink.CardLink.Tickets.Showcase, "card/coupons/showcase".toLinkMapper())
        assertEquals(Deeplink.OnlineShop.Coupon("spring"), "onlinestore/coupon/spring".toLinkMapper())
        assertEquals(Deeplink.CardLink.Games.Game("12"), "card/games/12".toLinkMapper())
    }

    @Test
    fun nonNumericProductIdFallsThroughToBadDeeplink() {
        assertEquals(Deeplink.OnlineShop.Product(15), "onlinestore/products/15".toLinkMapper())
        // Product ids must parse as numbers: "15" gives Product(15), and "abc" falls through to
        // BadDeeplink.
        assertEquals(Deeplink.BadDeeplink, "onlinestore/products/abc".toLinkMapper())
    }

    @Test
    fun blankWalletReferrerOpensTheWalletRoot() {
        assertEquals(Deeplink.CardLink.Wallet.Referrer("abc"), "wallet_fc/referrer/abc".toLinkMapper())
        // Only a dynamic link keeps its trailing slash, and so reaches the referrer branch blank.
        assertEquals(
            Deeplink.CardLink.Wallet.Root,
            "https://links.example/wallet_fc/referrer/".toLinkMapper()
        )
    }

    @Test
    fun jsonPayloadPassesItsDataToTheRateLink() {
        // A JSON payload picks the case by its link field and hands its data object over as a map.
        assertEquals(
            Deeplink.ProfileLink.Rate(mapOf("order" to "5")),
            """{"link":"rate","data":{"order":"5"}}""".toLinkMapper()
        )
    }

    @Test
    fun aFaqLinksParametersGiveTheirId() {
        val faq = "loyaltyapp://wallet_fc/faq?id=7&type=main".toLinkMapper() as Deeplink.CardLink.Wallet.FAQ
        // parseParameters splits the kept query into a map: "id=7&type=main" gives id to 7 and
        // type to main.
        assertEquals(mapOf("id" to "7", "type" to "main"), faq.parameters.parseParameters())
    }

    @Test
    fun unknownAndMissingLinksAreBad() {
        assertEquals(Deeplink.BadDeeplink, "nowhere/at/all".toLinkMapper())
        // A null string maps to BadDeeplink as well.
        assertEquals(Deeplink.BadDeeplink, (null as String?).toLinkMapper())
    }

    @Test
    fun mappedLinkReportsItsEventWithTheSourcePostfix() {
        val event = "card".toLinkMapper().toEvent(DeeplinkSource.EXTERNAL_LINK)
        // The event name joins the link and the source's postfix, giving
        // deeplink_card_from_external_link for "card" from EXTERNAL_LINK.
        assertEquals("deeplink_card_from_external_link", event?.eventName)
    }
}
