package ru.ralvodex.friendsclub.jobs

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import backend.BackendState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowContentResolver
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Shared accounts from the profile tab: the invitations a member has sent and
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

    /** The settings' add row: with no invitation waiting for the member, the new invitation opens. */
    private fun openInvitation() {
        openSettings(sender)
        app.awaitText(app.activity.getString(R.string.string_7f130043))
        app.click(app.activity.getString(R.string.string_7f130043))
        app.await("route ${SparRoute.Invitation.path}") { app.activity.router?.currentRouteKey() == SparRoute.Invitation.path }
    }

    /** The contacts app hands back a phone row holding [number], as the picker the screen asks would. */
    private fun pickContact(number: String) {
        ShadowContentResolver.registerProviderInternal("com.android.contacts", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
                MatrixCursor(arrayOf("data1")).apply { addRow(arrayOf(number)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        })
        app.clickId("controllerInvitationFromContacts", 300)
        val asked = generateSequence { shadowOf(app.activity).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_PICK }
        shadowOf(app.activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/1")))
        app.idle()
    }

    @Test
    fun aMemberIsInvited() {
        val other = app.server.state.accounts.first { it !== sender && it !== invited }
        openInvitation()
        pickContact(other.phone)
        app.clickId("submitButton")
        app.await("route ${SparRoute.InviteeFound(InviteMode.PHONE, "").path}") { app.activity.router?.currentRouteKey() == SparRoute.InviteeFound(InviteMode.PHONE, "").path }
        val membersAsked = app.requests("/middleware/user/members").size
        // the screen's own button (the tabs below hold other views of that id)
        app.activity.router!!.conductorRouter.backstack.last().controller.view!!.findViewById<View>(R.id.button)!!.performClick()

        app.await("the invitation sent") { app.server.state.invitations.any { it.from === sender && it.phone == other.phone } }
        app.await("route ${SparRoute.AccountInvitations(null, null).path}") {
            app.activity.router?.currentRouteKey() == SparRoute.AccountInvitations(null, null).path
        }
        // the sent invitation refreshes the members, as the model asks on the main thread
        app.await("the members asked again") { app.requests("/middleware/user/members").size > membersAsked }
    }

    /** A contact whose number is too short for a phone is refused with the screen's message. */
    @Test
    fun aShortNumberFromTheContactsIsRefusedWithTheMessage() {
        openInvitation()
        pickContact("+7 900 12-34")

        app.awaitText(app.activity.getString(R.string.string_7f1303a5))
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

    /** M: a code other than the one sent is refused, and the screen says why. */
    @Test
    fun aWrongCodeIsRefusedWithTheMessage() {
        invitation.status = "AWAITING_CODE"
        val code = app.server.state.issueOtp(invited.phone, "invitation:" + invitation.id).code
        openSentInvitations()
        app.click(app.activity.getString(R.string.invitation_send_reminder))
        app.await("route ${SparRoute.InviteSms("", "", null).path}") { app.activity.router?.currentRouteKey() == SparRoute.InviteSms("", "", null).path }
        code.map { '0' + (it - '0' + 1) % 10 }.forEach { app.clickId("numericBoardViewButton$it", 200) }

        // the stand-in's refusal, as the screen's error snackbar tells it
        app.awaitText("wrong code")
        assertEquals("AWAITING_CODE", invitation.status)
    }
}
