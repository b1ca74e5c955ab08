package ru.ralvodex.friendsclub.jobs

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import ru.ralvodex.friendsclub.AppStart
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The app shell: the launch's checks, the splash, both homes' tabs, deep links and
 * the upgrade screen, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LaunchJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    private fun awaitRoute(path: String) =
        app.await("route $path") { app.activity.router?.currentRouteKey() == path }

    /** Hands [link] to the running activity, as the system does when a link is opened. */
    private fun openLink(link: String) {
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    @Test
    fun theLaunchShowsTheServersPopupAndItsUpdateNotice() {
        app.launch(signedIn = true, popupsSeen = false)

        val popup = app.server.state.list("popups").first()
        app.awaitText(popup.get("heading").asString)
        val manager = app.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        app.await("the update notification") { shadowOf(manager).getNotification(2) != null }
        assertEquals(
            app.server.state.seed.getAsJsonObject("appUpdate").get("text").asString,
            shadowOf(manager).getNotification(2).extras.getString("android.text")
        )
    }

    @Test
    fun theSplashComesFirstThenTheHome() {
        app.controller = AppStart.build().create()
        assertEquals(SparRoute.Splash.path, app.activity.router?.currentRouteKey())

        app.controller.start().resume().visible()
        awaitRoute(SparRoute.UnauthorizedTabs.path)
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp") // the campaigns follow the week's offers, below a phone's fold
    fun theAuthorizedHomeOpensTheSalesTab() {
        app.launch(signedIn = true)
        app.clickId("sales")

        app.awaitText(app.server.state.list("campaigns").first().get("name").asString)
    }

    @Test
    fun theGuestHomeOpensTheShopsTab() {
        app.launch(signedIn = false)
        app.clickId("unauthorized_tabs_map_tab_item")

        app.await("the shops asked for") { app.requests("OrgUnit/GetAll").isNotEmpty() }
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp") // the campaigns follow the week's offers, below a phone's fold
    fun theGuestHomeOpensTheSalesTab() {
        app.launch(signedIn = false)
        app.clickId("unauthorized_tabs_sales_tab_item")

        app.awaitText(app.server.state.list("campaigns").first().get("name").asString)
    }

    /** The sales tab's personal page asks a guest to sign in: its button opens the sign-in tab. */
    @Test
    fun theGuestSalesSignInButtonOpensTheSignInTab() {
        app.launch(signedIn = false)
        app.clickId("unauthorized_tabs_sales_tab_item")
        app.click(app.activity.getString(R.string.string_7f130505))

        app.await("the sign-in tab selected") { (app.view("bottomNavigationView") as BottomNavigationView).selectedItemId == R.id.unauthorized_tabs_login_tab_item }
    }

    /** A screen the guest home pushes from a tab other than the first closes back to that tab. */
    @Test
    fun theGuestHomeKeepsItsTabUnderAPushedScreen() {
        app.launch(signedIn = false)
        app.clickId("unauthorized_tabs_help_tab_item")
        app.click(app.activity.getString(R.string.button_about_app))
        awaitRoute(SparRoute.AboutApp.path)

        app.back()
        awaitRoute(SparRoute.UnauthorizedTabs.path)
        // the help tab shows again, not the sign-in tab the guest home starts on
        app.await("the help tab selected") { (app.view("bottomNavigationView") as BottomNavigationView).selectedItemId == R.id.unauthorized_tabs_help_tab_item }
        app.awaitText(app.activity.getString(R.string.help_text_to_email))
    }

    @Test
    fun aLinkOpensItsScreen() {
        app.launch(signedIn = true)
        openLink("loyaltyapp://store")

        awaitRoute("/shops/map")
    }

    @Test
    fun anUnsupportedLinkOpensTheBadLinkScreen() {
        app.launch(signedIn = true)
        openLink("loyaltyapp://baddeeplink")

        awaitRoute("/deeplink/bad")
        app.awaitText(app.activity.getString(R.string.bad_deeplink_message))
    }

    @Test
    fun theUpgradeScreenOpensTheStore() {
        app.launch(signedIn = true)
        // as an information message with a link this version can't open pushes it
        app.push(SparRoute.UpgradeApp)
        app.awaitText(app.activity.getString(R.string.core_update_mandatory_title))
        app.clickId("btnDownloadNow")

        val started = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.startsWith("https://play.google.com/store/apps/details"))
    }
}
