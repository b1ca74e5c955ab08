package ru.ralvodex.friendsclub.jobs

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * History (JOBS.md area K) from the profile tab: the purchases and bonuses, the filter, a cheque,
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
        app.clickId("profile")
        app.click(app.activity.getString(R.string.profile_more_about))
        app.await("route ${SparRoute.History(true).path}") { app.activity.router?.currentRouteKey() == SparRoute.History(true).path }
        app.awaitText(newest.shop.address)
    }

    @Test
    fun thePurchasesAndTheBonusesShow() {
        openHistory()
        assertTrue(app.requests("/middleware/user/cheques?").isNotEmpty())

        app.click(app.activity.getString(R.string.history_tab_bonuses))
        app.await("the bonuses asked") { app.requests("/spar/Bonus/GetAllByContact").isNotEmpty() }
        app.awaitText(app.activity.getString(R.string.history_tab_bonuses))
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

        app.await("back to the history") { app.activity.router?.currentRouteKey() == SparRoute.History(true).path }
        app.await("the other partner's purchases only") { app.texts().none { it.contains(newest.shop.address) } }
    }

    @Test
    fun aChequeShowsItsLines() {
        openHistory()
        app.click(newest.shop.address)

        app.await("route ${SparRoute.ChequeDetails(newest.id, false).path}") {
            app.activity.router?.currentRouteKey() == SparRoute.ChequeDetails(newest.id, false).path
        }
        newest.lines.forEach { app.awaitText(it.name) }
        assertTrue(app.requests("/middleware/user/chequedetails").any { it.contains("cheque_id=${newest.id}") })
        assertTrue(newest.viewed)
    }
}
