/*
 * Tests ShowcaseUiMapper, which is built from a presenter and the card's load state and then
 * applied to a Showcase to yield a ShowcaseUi. The presenter mainly carries a fake ResourceReader
 * that echoes the resource id and the format arguments; its other collaborators are proxies whose
 * methods return null. The cases vary the balance string, the price and notifyAction, and check
 * the notification type and the button title. The body runs inside runBlocking, so the mapper can
 * be invoked even if it suspends.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.tickets.Showcase
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import tickets.entities.ShowcaseUi

/**
 * Coupon showcase: an item offers the purchase when the card's balance covers its price, and
 * says where the coupon will go; otherwise it reports insufficient funds.
 */
class ShowcaseUiMapperTest {

    /**
     * Proxy whose methods all return null, for collaborators this mapping does not depend on for a
     * value.
     */
    private fun <T> none(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    private val presenter = ShowcasePresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        object : ResourceReader {
            override fun getString(resId: Int): String = "text$resId"
            // Echoes the id and then the arguments after a colon, so a title formatted with the
            // price reads "text", the id, ":100".
            override fun getFormattedString(resId: Int, vararg args: Any): String = "text$resId:${args.joinToString()}"
        },
        none(AnalyticsService::class.java),
        none(ModelTickets::class.java),
        none(ProfileModel::class.java),
        none(Router::class.java) as Router<Route, RouteContext>
    )

    /**
     * Card content that uses the same string for both balance fields; only this string varies
     * between cases, and the mapper reads it as a number.
     */
    private fun card(balance: String) = LceStateGeneric.content(
        Card("1234", "1234567890123", balance, null, null, null, false, Profile.CardStatusCode.ACTIVE, "c", null, balance)
    )

    private fun showcase(price: Int, notifyAction: Boolean) =
        Showcase(id = "s1", type = "t", name = "n", title = "Coupon", price = price, notifyAction = notifyAction)

    @Test
    fun theBalanceDecidesWhetherTheCouponCanBeBought() = runBlocking {
        // A balance of 150.5 covers the price of 100 and notifyAction is false. The coupon
        // therefore goes to the tickets screen, and the buy title is formatted with the price.
        val affordable = ShowcaseUiMapper(presenter, card("150.5"))(showcase(100, notifyAction = false))
        assertTrue(affordable.notification is ShowcaseUi.NotificationType.TicketsScreen)
        assertEquals("text2131953465:100", affordable.buttonTitle)

        // A balance exactly equal to the price, 100, is enough; with notifyAction set, the coupon
        // goes to the notification center.
        val toNotifications = ShowcaseUiMapper(presenter, card("100"))(showcase(100, notifyAction = true))
        assertTrue(toNotifications.notification is ShowcaseUi.NotificationType.NotificationCenter)

        // "120,5" does not parse and counts as 0.
        val short = ShowcaseUiMapper(presenter, card("120,5"))(showcase(100, notifyAction = false))
        // Read as 0, the balance is below 100, so the item reports insufficient funds.
        assertTrue(short.notification is ShowcaseUi.NotificationType.InsufficientFunds)

        // A price of 0 is covered even by a zero balance and uses a separate title with no price
        // argument.
        val free = ShowcaseUiMapper(presenter, card("0"))(showcase(0, notifyAction = false))
        assertEquals("text2131953464", free.buttonTitle)
        assertTrue(free.notification is ShowcaseUi.NotificationType.TicketsScreen)
    }
}
