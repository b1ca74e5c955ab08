package ru.ralvodex.friendsclub.jobs

import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.core.utils.WebViewActivity
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessageController
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Help from the guest home's help tab: the call, a message to the support, the
 * sent screen and the about screen; a member's message from the profile tab; on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HelpJobsTest {

    private val app = AppDriver()

    /**
     * JUnit makes a new instance, and so a new driver, for each test, and this stops it afterwards
     * so no app state carries into the next test.
     */
    @After
    fun tearDown() = app.stop()

    private fun openHelp() {
        app.launch(signedIn = false)
        app.clickId("unauthorized_tabs_help_tab_item")
        // This text showing is the sign that the help tab has rendered, and every later click
        // depends on it.
        app.awaitText(app.activity.getString(R.string.help_text_to_email))
    }

    /** The message form filled in as a guest (email, name, the second topic, text). */
    private fun fillMessage(email: String) {
        openHelp()
        app.click(app.activity.getString(R.string.help_text_to_email))
        app.type("emailInput", email)
        app.type("nameInput", "Vera")
        // Waits for the topics adapter so that setSelection(2) has entries to pick from. Index 2
        // is the third item of array_theme_claim, which aGuestsMessageReachesTheSupport reads back
        // as the expected title.
        app.await("the topics") { (app.view("themeSpinner") as Spinner).adapter != null }
        (app.view("themeSpinner") as Spinner).setSelection(2)
        app.type("themeText", "The app is fine")
    }

    /** The message form filled in and sent. */
    private fun sendMessage() {
        fillMessage("vera@example.org")
        app.clickId("sendButton")
    }

    @Test
    fun helpCallsTheClub() {
        openHelp()
        app.click(app.activity.getString(R.string.help_call_to_friends_club))

        // The call goes out as an ACTION_DIAL intent with a tel: URI holding the support number,
        // so the test checks the intent handed off rather than any call made.
        val started = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("tel:" + app.activity.getString(R.string.support_phone_number), started.dataString)
    }

    @Test
    fun aGuestsMessageReachesTheSupport() {
        sendMessage()

        // Sending is asynchronous, so this waits first. single() then fails unless exactly one
        // message arrived.
        app.await("the message sent") { app.server.state.feedback.isNotEmpty() }
        val message = app.server.state.feedback.single()
        val topic = app.activity.resources.getStringArray(R.array.array_theme_claim)[2]
        assertEquals(
            listOf("vera@example.org", "Vera", topic, "The app is fine"),
            listOf(message["email"], message["name"], message["title"], message["text"])
        )
    }

    @Test
    fun aMembersMessageCarriesHerNameAndEmail() {
        app.launch()
        val member = app.server.state.accounts.first()
        app.clickId("profile")
        app.awaitText(app.activity.getString(R.string.profile_more_purchase_list))
        val feedback = app.activity.getString(R.string.profile_more_feedback)
        // the profile's menu scrolls down to its feedback row
        app.await("the feedback row") {
            (app.view("recyclerViewThumbs") as RecyclerView).scrollBy(0, 100)
            app.texts().contains(feedback)
        }
        app.click(feedback)
        // the form fills in the member's e-mail and name itself
        app.awaitText(member.email!!)
        app.await("the topics") { (app.view("themeSpinner") as Spinner).adapter != null }
        (app.view("themeSpinner") as Spinner).setSelection(2)
        app.type("themeText", "The app is fine")
        app.clickId("sendButton")

        app.await("the message sent") { app.server.state.feedback.isNotEmpty() }
        val message = app.server.state.feedback.single()
        assertEquals(member.email, message["email"])
        // Only the start of the name is compared with firstName, so any text the form adds after
        // the first name still passes.
        assertTrue(message["name"]!!.startsWith(member.firstName!!))
    }

    @Test
    fun aWrongEmailShowsRedAndKeepsTheMessageUnsent() {
        // "vera@example" has no domain suffix. sendButton is never clicked here, so the test shows
        // the field turning red and the button staying disabled.
        fillMessage("vera@example")

        assertEquals(app.activity.getColor(R.color.red), (app.view("emailInput") as TextView).currentTextColor)
        assertFalse(app.view("sendButton").isEnabled)
    }

    @Test
    fun theSentScreenLeadsBackHome() {
        sendMessage()
        app.await("route ${SparRoute.HelpSuccess.path}") { app.activity.router?.currentRouteKey() == SparRoute.HelpSuccess.path }
        app.awaitText(app.activity.getString(R.string.help_success_title))
        app.click(app.activity.getString(R.string.help_success_go_to_main))

        app.await("the guest home") { app.activity.router?.currentRouteKey() == SparRoute.UnauthorizedTabs.path }
    }

    @Test
    fun backFromTheSentScreenShowsTheSentForm() {
        sendMessage()
        app.awaitText(app.activity.getString(R.string.help_success_title))
        // A name field rewritten without end spins inside one task of the main looper, which no
        // idle with a deadline ends: the form's new name field counts its rewrites and throws
        // past 20, which ends the render stream.
        var rewrites = 0
        // Finds the form's controller still on the back stack under the sent screen and hooks its
        // view creation. The listener is therefore attached to the view that back rebuilds.
        app.activity.router!!.conductorRouter.backstack.first { it.controller is SendMessageController }.controller
            .addLifecycleListener(object : Controller.LifecycleListener() {
                override fun postCreateView(controller: Controller, view: View) {
                    view.findViewById<TextView>(R.id.nameInput)!!.doOnTextChanged { _, _, _, _ -> check(++rewrites <= 20) }
                }
            })
        app.back()

        // Reports how many rewrites were counted. The check in the listener throws past 20, which
        // ends the render stream instead of spinning forever.
        assertTrue("the name field was rewritten $rewrites times", rewrites <= 20)
        // The restored form must keep what was typed before sending, and the name should begin
        // with "Vera".
        app.await("the sent form") { app.top is SendMessageController && (app.view("nameInput") as TextView).text.startsWith("Vera") }
        app.back()
        app.awaitText(app.activity.getString(R.string.help_text_to_email))
        // Still one message after going back twice, so returning to the filled form does not send
        // it again.
        assertEquals(1, app.server.state.feedback.size)
    }

    @Test
    fun aboutTheAppOpensTheRules() {
        openHelp()
        app.click(app.activity.getString(R.string.button_about_app))
        app.awaitText(app.activity.getString(R.string.about_rules))
        app.click(app.activity.getString(R.string.about_rules))

        val started = shadowOf(app.activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        // The rules open in WebViewActivity, with the address passed in its URL extra including
        // hide_banner=1.
        assertEquals("https://site.example/pravila?hide_banner=1", started.getStringExtra(WebViewActivity.EXTRA_URL_KEY))
    }
}
