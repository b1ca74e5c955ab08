package ru.ralvodex.friendsclub.jobs

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.After
import org.junit.Assert.assertNotEquals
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
 * The notification centre from the card tab's bell: the member's messages and
 * the invitation waiting for the member, a message opened, the invitation accepted, on the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1400dp")
class NotificationsJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    private val account get() = app.server.state.accounts.first()

    private fun field(type: String, name: String) =
        account.notifications.first { it.type == type }.fields[name] as String

    /** Taps the row button that reads exactly [text] (the start's popup may hold a longer text with it). */
    private fun tap(text: String) {
        app.views().filterIsInstance<TextView>().last { it.text.toString() == text }.performClick()
        app.idle(1500)
    }

    private fun openCentre() {
        app.launch()
        val toolbar = app.views().filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.side_bar_notifications) != null }
        toolbar.menu.performIdentifierAction(R.id.side_bar_notifications, 0)
        app.awaitRoute(SparRoute.NotificationCenter.path)
        app.awaitText(field("INFORMATION", "TITLE"))
    }

    @Test
    fun theCentreShowsTheMessagesAndTheInvitation() {
        openCentre()

        app.awaitText(field("TRANSACTIONAL", "TITLE"))
        val sender = app.server.state.invitations.first().from
        app.awaitText(app.activity.getString(R.string.you_was_invite_for, "${sender.firstName} ${sender.lastName}"))
        assertTrue(app.requests("/middleware/user/notifications").isNotEmpty())
    }

    /** The toolbar's back leaves the centre for the tabs. */
    @Test
    fun theToolbarsBackLeavesTheCentre() {
        openCentre()
        app.tapToolbarBack()

        app.awaitRoute(SparRoute.AuthorizedTabs.path)
    }

    @Test
    fun anInformationMessageOpens() {
        openCentre()
        tap(field("INFORMATION", "BUTTON_NAME"))

        app.awaitText(field("INFORMATION", "DETAIL_MESSAGE"))
    }

    /** A message's Go there sets the tabs as the root and hands them its link a second later. */
    @Test
    fun anInformationMessagesLinkOpensItsScreen() {
        app.server.state.notify(account, "INFORMATION", mapOf("TITLE" to "Shops", "BUTTON_NAME" to "See",
            "DETAIL_BUTTON_NAME" to "Go there", "ACTION" to "DEEPLINK", "URL" to "loyaltyapp://store"))
        openCentre()
        tap("See")
        tap("Go there")

        app.awaitRoute(SparRoute.Map().path)
    }

    @Test
    fun aCouponMessageOpens() {
        openCentre()
        tap(field("TRANSACTIONAL", "BUTTON_NAME"))

        app.awaitText(field("TRANSACTIONAL", "COUPON_NAME"))
        assertNotEquals(SparRoute.NotificationCenter.path, app.activity.router?.currentRouteKey())
        // back in the centre, the message opened is among the read ones
        app.back()
        app.awaitText(app.activity.getString(R.string.inbox_read_messages_header))
    }

    /** The coupon in a coupon message leads back to the tabs, which open the coupons a second later. */
    @Test
    fun aCouponMessagesCouponOpensTheCoupons() {
        openCentre()
        tap(field("TRANSACTIONAL", "BUTTON_NAME"))
        app.clickId("transactionaNotificationCouponContainer")

        app.await("the coupons tab") {
            app.activity.router?.currentRouteKey() == SparRoute.AuthorizedTabs.path &&
                app.texts().contains(app.activity.getString(R.string.tickets_filter_active))
        }
    }

    /** The centre marks the messages shown read as it opens: on the next visit they stand among the read ones. */
    @Test
    fun theMessagesSeenAreReadOnTheNextVisit() {
        openCentre()
        app.awaitText(app.activity.getString(R.string.inbox_unread_messages_header))
        // the first fetch is answered before leaving: requests run side by side, and its late unread list would follow the next visit's
        app.await("the messages read") { account.notifications.all { it.read } }.idle(1000)
        app.back()
        val toolbar = app.views().filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.side_bar_notifications) != null }
        toolbar.menu.performIdentifierAction(R.id.side_bar_notifications, 0)

        app.awaitText(app.activity.getString(R.string.inbox_read_messages_header))
        app.awaitText(field("INFORMATION", "TITLE"))
        assertTrue(app.texts().none { it == app.activity.getString(R.string.inbox_unread_messages_header) })
    }

    @Test
    fun theInvitationIsAccepted() {
        openCentre()
        val invitation = app.server.state.invitations.first()
        tap(app.activity.getString(R.string.invitation_accept))
        app.awaitRoute(SparRoute.AcceptInvitation(invitation.id, "").path)
        app.clickId("accept")

        app.await("the invitation accepted") { invitation.status != "AWAITING_TARGET" }
    }

    /** Back from the invitation's accept screen, the centre still lists its notifications. */
    @Test
    fun theCentreKeepsItsRowsAfterTheAcceptScreen() {
        openCentre()
        tap(app.activity.getString(R.string.invitation_accept))
        app.awaitRoute(SparRoute.AcceptInvitation(app.server.state.invitations.first().id, "").path)
        app.back()

        app.awaitText(field("INFORMATION", "TITLE"))
    }
}
