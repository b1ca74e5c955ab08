package ru.ralvodex.friendsclub.jobs

import android.view.View
import backend.BackendState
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
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Shared accounts (JOBS.md area M) from the profile tab: the invitations a member has sent and
 * those waiting for the member, a new invitation, and the code that confirms one, on the backend
 * stand-in. The seed's second member has invited the first one.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// A tall screen: the profile tab's lists lay out all their rows.
@Config(qualifiers = "w400dp-h1400dp")
class SharedAccountsJobsTest {

    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    private val invitation get() = app.server.state.invitations.first()
    private val sender get() = invitation.from
    private val invited get() = app.server.state.accounts.first()

    private fun openSettings(account: BackendState.Account) {
        app.launch(account = account)
        app.clickId("profile")
        app.click(app.activity.getString(R.string.profile_more_shared))
        app.await("route ${SparRoute.AccountSettings.path}") { app.activity.router?.currentRouteKey() == SparRoute.AccountSettings.path }
    }

    private fun openSentInvitations() {
        openSettings(sender)
        app.awaitText(app.activity.getString(R.string.string_7f130691))
        app.click(app.activity.getString(R.string.string_7f130691))
        app.await("route ${SparRoute.AccountInvitations(null, null).path}") {
            app.activity.router?.currentRouteKey() == SparRoute.AccountInvitations(null, null).path
        }
    }

    @Test
    fun theSentInvitationsShow() {
        openSentInvitations()

        app.awaitText(app.activity.getString(R.string.you_sent_invite_to, invitation.phone))
        assertTrue(app.requests("/middleware/invitations/outgoing").isNotEmpty())
    }

    @Test
    fun theInvitationsWaitingForTheMemberShow() {
        openSettings(invited)
        app.click(app.activity.getString(R.string.string_7f13004b))
        app.await("route ${SparRoute.UnreadInvitations.path}") { app.activity.router?.currentRouteKey() == SparRoute.UnreadInvitations.path }

        app.awaitText(app.activity.getString(R.string.you_was_invite_for, "${sender.firstName} ${sender.lastName}"))
        assertTrue(app.requests("/middleware/invitations/incoming").isNotEmpty())
    }

    @Test
    fun theAcceptedInvitationEndsWithTheChequesShared() {
        openSettings(invited)
        app.click(app.activity.getString(R.string.string_7f13004b))
        app.awaitText(app.activity.getString(R.string.invitation_accept))
        app.click(app.activity.getString(R.string.invitation_accept))
        app.await("route ${SparRoute.AcceptInvitation("", "").path}") { app.activity.router?.currentRouteKey() == SparRoute.AcceptInvitation("", "").path }
        app.clickId("accept")
        app.await("route ${SparRoute.SuccessInvitation("", "").path}") { app.activity.router?.currentRouteKey() == SparRoute.SuccessInvitation("", "").path }
        app.clickId("checkDetails")
        app.clickId("completeButton")

        app.await("the cheques shared") { invited.settings["view_cheques"] == true }
        app.await("route ${SparRoute.AuthorizedTabs.path}") { app.activity.router?.currentRouteKey() == SparRoute.AuthorizedTabs.path }
    }

    @Test
    fun aMemberIsInvited() {
        val other = app.server.state.accounts.first { it !== sender && it !== invited }
        app.launch(account = sender)
        app.push(SparRoute.Invitation)
        app.type("controllerInvitationInput", other.phone.removePrefix("+7"))
        app.clickId("submitButton")
        app.await("route ${SparRoute.InviteeFound(InviteMode.PHONE, "").path}") { app.activity.router?.currentRouteKey() == SparRoute.InviteeFound(InviteMode.PHONE, "").path }
        // the screen's own button (the tabs below hold other views of that id)
        app.activity.router!!.conductorRouter.backstack.last().controller.view!!.findViewById<View>(R.id.button)!!.performClick()

        app.await("the invitation sent") { app.server.state.invitations.any { it.from === sender && it.phone == other.phone } }
        app.await("route ${SparRoute.AccountInvitations(null, null).path}") {
            app.activity.router?.currentRouteKey() == SparRoute.AccountInvitations(null, null).path
        }
    }

    @Test
    fun theCodeTheInvitedMemberGotConfirmsTheInvitation() {
        // the invited member has accepted: a code went to the member's phone
        invitation.status = "AWAITING_CODE"
        val code = app.server.state.issueOtp(invited.phone, "invitation:" + invitation.id).code
        openSentInvitations()
        app.click(app.activity.getString(R.string.invitation_send_reminder))
        app.await("route ${SparRoute.InviteSms("", "", null).path}") { app.activity.router?.currentRouteKey() == SparRoute.InviteSms("", "", null).path }
        code.forEach { app.clickId("numericBoardViewButton$it", 200) }

        app.await("the invitation accepted") { invitation.status == "ACCEPTED" }
        assertEquals(sender.contactId, invited.masterAccountId)
    }
}
