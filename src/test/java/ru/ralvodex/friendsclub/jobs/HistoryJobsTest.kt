package ru.ralvodex.friendsclub.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.RatingBar
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import backend.BackendState
import backend.Storefront
import com.google.gson.JsonParser
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.periodictask.SparWorkerChangeBonuses
import ru.ralvodex.friendsclub.periodictask.SparWorkerChangeLevel
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * History from the profile tab: the purchases and bonuses, the filter, a cheque,
 * on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// A tall screen: the profile tab's lists lay out all their rows.
@Config(qualifiers = "w400dp-h1400dp")
class HistoryJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    private val account get() = app.server.state.accounts.first()

    /** The member's newest cheque: the first row of the purchases. */
    private val newest get() = account.cheques.maxByOrNull { it.date }!!

    private fun openHistory() {
        app.launch()
        app.openProfileTile(app.activity.getString(R.string.profile_more_about))
        app.awaitRoute(SparRoute.History(true).path)
        app.awaitText(newest.shop.address)
    }

    @Test
    fun thePurchasesAndTheBonusesShow() {
        openHistory()
        assertTrue(app.requests("/middleware/user/cheques?").isNotEmpty())

        app.click(app.activity.getString(R.string.history_tab_bonuses))
        app.await("the bonuses asked") { app.requests("/spar/Bonus/GetAllByContact").isNotEmpty() }
        app.awaitText(app.activity.getString(R.string.history_tab_bonuses))
        // the bonuses, once they come, leave no progress over them
        app.await("the progress gone") { app.views().none { it.id == R.id.bonuses_history_controller_progress } }
    }

    @Test
    fun theFilterKeepsTheChosenPartner() {
        openHistory()
        app.clickId("history")
        val other = app.server.state.seed.getAsJsonArray("partners").map { it.asJsonObject["name"].asString }
            .first { it != app.server.state.seed.getAsJsonArray("partners")[0].asJsonObject["name"].asString }
        app.awaitText(other)
        // The row's title box lies over its title and takes the tap.
        val title = app.views().filterIsInstance<TextView>().last { it.text.toString() == other }
        (title.parent.parent as View).findViewById<View>(R.id.titleBox)!!.performClick()
        app.clickId("filterControllerSaveButton")

        app.awaitRoute(SparRoute.History(true).path)
        app.await("the other partner's purchases only") { app.texts().none { it.contains(newest.shop.address) } }
    }

    /** The toolbar's back leaves the history for the profile tab. */
    @Test
    fun theToolbarsBackLeavesTheHistory() {
        openHistory()
        app.tapToolbarBack()

        app.awaitRoute(SparRoute.AuthorizedTabs.path)
    }

    @Test
    fun aChequeShowsItsLines() {
        openHistory()
        app.click(newest.shop.address)

        app.awaitRoute(SparRoute.ChequeDetails(newest.id, false).path)
        newest.lines.forEach { app.awaitText(it.name) }
        assertTrue(app.requests("/middleware/user/chequedetails").any { it.contains("cheque_id=${newest.id}") })
        assertTrue(newest.viewed)
    }

    @Test
    fun aChequesEReceiptOpens() {
        openHistory()
        app.click(newest.shop.address)
        app.click(app.activity.getString(R.string.cheque_e_receipt))

        app.awaitRoute(SparRoute.PelmeDor("", null, null).path)
        val page = app.activity.router!!.conductorRouter.backstack.last().controller.view!!.findViewById<WebView>(R.id.content)
        assertTrue(shadowOf(page).lastLoadedUrl.endsWith("/ereceipt/${newest.id}"))
        // back is the cheque again, with its lines
        app.back()
        app.awaitRoute(SparRoute.ChequeDetails(newest.id, false).path)
        newest.lines.forEach { app.awaitText(it.name) }
    }

    /** The member's cheque from a store off the network: the one whose products are rated. */
    private val offline get() = account.cheques.first { it.offline }

    private fun openRating() {
        app.launch()
        app.clickId("profile")
        app.click(app.activity.getString(R.string.profile_more_rate_products))
        app.awaitRoute(SparRoute.ProductRating.path)
        app.awaitText(app.server.state.list("partners").first { it["id"].asString == offline.shop.partnerId }["name"].asString)
    }

    @Test
    fun theChequesToRateShow() {
        openRating()

        assertTrue(app.requests("/middleware/user/cheques-offline").isNotEmpty())
    }

    @Test
    fun aProductIsRated() {
        openRating()
        app.click(app.server.state.list("partners").first { it["id"].asString == offline.shop.partnerId }["name"].asString)
        app.awaitRoute(SparRoute.ProductRatingDetails(offline.id).path)
        offline.lines.forEach { app.awaitText(it.name) }
        app.views().first { it.id == R.id.evaluationBtn }.performClick()
        app.idle(800)
        // the rating sheet's bar and its button come last
        app.views().filterIsInstance<RatingBar>().last().rating = 4f
        app.idle(500)
        app.views().filterIsInstance<ProgressButton>().last().performClick()

        app.await("the product rated") { offline.lines.first().evaluation == 4 }
    }

    /** Runs one of the app's periodic workers now, as WorkManager would once the hour is up. */
    private fun <W : ListenableWorker> runWorker(worker: Class<W>): ListenableWorker.Result {
        val result = TestListenableWorkerBuilder.from(app.activity, worker).build().startWork()
        // the work's chain hands over on the main looper, so it runs while that is idled
        app.await("${worker.simpleName} done") { result.isDone }
        return result.get()
    }

    @Test
    fun theBonusesWorkerReportsTheNewBonuses() {
        app.launch()
        assertEquals(ListenableWorker.Result.success(), runWorker(SparWorkerChangeBonuses::class.java))
        val before = account.notifications.size
        // bonuses a campaign credited since the last check
        account.bonuses += BackendState.BonusEntry("B-new", LocalDateTime.now(), 25.0, 0.0, "Campaign", null)

        assertEquals(ListenableWorker.Result.success(), runWorker(SparWorkerChangeBonuses::class.java))
        val told = account.notifications.drop(before).single()
        assertEquals("25", told.fields["BONUSES"])
    }

    @Test
    fun theLevelWorkerReportsTheLevel() {
        app.launch()
        assertEquals(ListenableWorker.Result.success(), runWorker(SparWorkerChangeLevel::class.java))

        val level = app.server.state.levelOf(account)["name"].asString
        assertTrue(account.notifications.any { it.fields["TITLE"].toString().contains(level) })
    }

    /** The online shop's order rated from its history: the row's evaluate button opens the order with the rating sheet. */
    @Test
    fun anOrderIsRatedFromItsHistory() {
        app.launch()
        val state = app.server.state
        val yesterday = LocalDateTime.now().minusDays(1)
        val order = Storefront.Order(state.nextNumber(), "WP-000777", "westpower", account.contactId, listOf(state.product(101) to 2.0),
            179.8, 0.0, 199.0, yesterday, yesterday to yesterday.plusHours(4), mapOf("plain_text" to "Sample City, Central St, 5"),
            "courier", "call", mapOf("full_name" to "Anna Demo", "phone" to "+79001112233", "email" to "anna@example.org"), null)
        // paid by card: the method the app sent, with the processor's pages
        order.paymentMethod = JsonParser.parseString("""{"type": "card", "attributes": {"return_url": "http://localhost/westpower/payment/return"}}""").asJsonObject
        state.storefront.orders += order
        state.confirmPayment("westpower", order.id)
        // the route the shop's payment result and order detail push
        app.push(SparRoute.ShopOrdersHistory)
        app.awaitText(order.number)
        app.clickId("itemOrdersHistoryEvaluateBtn")
        app.await("the rating sheet") { app.views().filterIsInstance<RatingBar>().size >= 2 }
        val (assembly, delivery) = app.views().filterIsInstance<RatingBar>().takeLast(2)
        assembly.rating = 3f
        delivery.rating = 5f
        app.idle(300)
        app.clickId("sendButton")

        app.await("the rating in the stand-in") { order.estimation != null }
        assertEquals(60, order.estimation!!["build_quality"].asInt)
        assertEquals(100, order.estimation!!["delivery_quality"].asInt)
    }

    /** K: a link to a receipt the member has not got opens the cheque screen, which says it cannot load it; its back leaves. */
    @Test
    fun aLinkToAnUnknownReceiptIsRefusedWithTheMessage() {
        app.launch()
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("loyaltyapp://profile/purchase/NO-SUCH")))

        app.awaitRoute(SparRoute.ChequeDetails("", false).path)
        // the history holds no such purchase: the screen's error page gives the common message
        app.awaitText(app.activity.getString(R.string.string_7f1307ad))

        // the error page's back leaves the cheque
        app.clickId("backButton")
        app.await("the cheque left") { app.activity.router?.currentRouteKey() != SparRoute.ChequeDetails("", false).path }
    }
}
