package ru.ralvodex.friendsclub.jobs

import android.content.Intent
import com.amplitude.api.Amplitude
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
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
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The services the screens share: the analytics a screen reports to, the routing
 * that opens and closes screens, and the share links a product card makes.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// A tall screen: the lists lay out all their rows.
@Config(qualifiers = "w400dp-h1400dp")
class AppServicesJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    /** The invitation screen reports its opening to the analytics engines. */
    @Test
    fun theInvitationScreenIsReportedToTheAnalytics() {
        app.launch()
        // what Amplitude, the first of the engines, is handed to send
        val logged = CopyOnWriteArrayList<String>()
        Amplitude.getInstance().addEventMiddleware { payload, next -> logged += payload.event.getString("event_type"); next.run(payload) }
        app.push(SparRoute.Invitation)

        app.await("the event logged") { Event.EVENT_MASTER_INVITATION.eventName in logged }
    }

    /** A route pushed from a tab opens its screen over the tabs, and back closes it to the same tab. */
    @Test
    fun aScreenOpenedFromATabClosesBackToIt() {
        app.launch()
        app.openProfileTile(app.activity.getString(R.string.profile_more_about))
        app.await("route ${SparRoute.History(true).path}") { app.activity.router?.currentRouteKey() == SparRoute.History(true).path }
        assertEquals(2, app.activity.router!!.conductorRouter.backstackSize)

        app.back()
        app.await("route ${SparRoute.AuthorizedTabs.path}") { app.activity.router?.currentRouteKey() == SparRoute.AuthorizedTabs.path }
        // the profile tab shows again, not the card tab the tabs start on
        app.await("the profile tab selected") { (app.view("authorizedMainBottomNavigation") as BottomNavigationView).selectedItemId == R.id.profile }
        app.awaitInList(app.activity.getString(R.string.profile_more_about))
    }

    /** A product card shares its product's link through the system's chooser. */
    @Test
    fun aProductCardSharesItsLink() {
        app.launch()
        app.clickId("delivery")
        app.awaitText("Online shop").click("Online shop")
        app.awaitText("Dairy").click("Dairy")
        app.awaitText("Cheese").click("Cheese")
        app.awaitText("Cheese Classic").click("Cheese Classic")
        app.awaitText("Add to cart")
        app.clickId("shareButton")

        var chooser: Intent? = null
        app.await("the chooser") { chooser = chooser ?: shadowOf(app.activity).nextStartedActivity; chooser != null }
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        val product = app.server.state.products.first { it.name.startsWith("Cheese Classic") }
        // the link the share service made carries the product's own link, encoded twice
        val link = URLDecoder.decode(URLDecoder.decode(shared.getStringExtra(Intent.EXTRA_TEXT)!!, "UTF-8"), "UTF-8")
        assertTrue(link, link.contains("https://links.example/onlinestore/products/${product.id}"))
    }
}
