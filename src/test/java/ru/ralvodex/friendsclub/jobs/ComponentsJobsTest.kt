/*
 * Drives the app's Android entry points the way the system would reach them: through
 * Robolectric-built services, broadcasts, PendingIntents and started activities, then checks the
 * test server's recorded requests and state. Each test first launches the app through the shared
 * AppDriver, signed in or not. It then hands a component an input that a real device would
 * deliver, such as a push bundle, an unlock broadcast or an SMS consent result. Every result that
 * arrives asynchronously is polled with await, because the looper is paused and nothing runs until
 * the driver idles it.
 */
package ru.ralvodex.friendsclub.jobs

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.AppDriver
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.notifications.services.SparFirebaseMessagingService
import ru.ralvodex.friendsclub.domain.stories.StoriesService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.StoriesServiceConnection

/**
 * The Android components: push, device registration, the update
 * notification's actions, the unlock receiver, the game activity, the stories service and the
 * SMS auto-fill, each as the system reaches it, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ComponentsJobsTest {

    /**
     * A fresh driver for each test instance; tearDown stops it after every test so no app state
     * carries into the next one.
     */
    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    /**
     * Read through the activity each time, so it always reflects the currently launched app.
     */
    private val notifications get() = app.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun aPushShowsANotificationThatOpensItsLink() {
        app.launch(signedIn = false)
        // Each push goes through its own service instance, so the check below relies only on what
        // the NotificationManager holds.
        Robolectric.buildService(SparFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply {
                putString("subject", "Shops near you")
                putString("alert", "See them on the map")
                putString("deeplink_path", "store")
            }))
        // a later push with another link leaves the earlier notification its own
        Robolectric.buildService(SparFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply {
                putString("subject", "Week offers")
                putString("alert", "The new catalogue")
                putString("deeplink_path", "promo/weekly")
            }))
        // single fails if no notification has this title or if two do. It proves the first push
        // still has exactly one notification after the second was posted.
        val notification = shadowOf(notifications).allNotifications.single { it.extras.getString("android.title") == "Shops near you" }

        // the system starts the activity that takes the notification's intent
        app.controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        // Only a request to this endpoint shows that the notification's saved intent was handled;
        // opening the activity alone proves nothing.
        app.await("the shops asked for") { app.requests("OrgUnit/GetAll").isNotEmpty() }
    }

    @Test
    fun theLaunchRegistersTheDeviceWithTheServer() {
        app.launch(signedIn = true)
        val account = app.server.state.accounts.first()

        app.await("the device info") { account.events.any { it.get("event").asString == "stats/deviceinfo" } }
    }

    @Test
    fun theUpdateNotificationsDismissActionRemovesIt() {
        app.launch(signedIn = false)
        // The notification under id 2 is posted some time after launch, so the test polls for it
        // before reading its actions.
        app.await("the update notification") { shadowOf(notifications).getNotification(2) != null }
        val dismiss = shadowOf(notifications).getNotification(2).actions
            .single { it.title == app.activity.getString(R.string.core_update_optional_btn_dismiss) }
        // Firing the action's PendingIntent runs its receiver; the idle gives that receiver time
        // to cancel the notification before the check.
        dismiss.actionIntent.send()
        app.idle(500)

        assertNull(shadowOf(notifications).getNotification(2))
    }

    /** From API 31 a receiver a notification starts may not open the store, so the notification opens it. */
    @Test
    fun theUpdateNotificationOpensTheStoreItself() {
        app.launch(signedIn = false)
        app.await("the update notification") { shadowOf(notifications).getNotification(2) != null }
        val open = shadowOf(shadowOf(notifications).getNotification(2).contentIntent)

        assertTrue(open.isActivity)
        assertEquals(Intent.ACTION_VIEW, open.savedIntent.action)
    }

    @Test
    fun unlockingTheDeviceRemembersTheTimeForBiometrics() {
        app.launch(signedIn = true)
        app.activity.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))

        app.await("the unlock time stored") {
            // This is the default SharedPreferences file name that PreferenceManager uses, so the
            // test reads the same store the app writes to.
            app.activity.getSharedPreferences("${app.activity.packageName}_preferences", Context.MODE_PRIVATE)
                .getString("last_biometric_time", null) != null
        }
    }

    @Test
    fun theGamesScreenOpensTheServersGame() {
        app.launch(signedIn = true)
        app.push(SparRoute.Games)
        app.await("the game started") { shadowOf(app.activity).peekNextStartedActivity() != null }

        val started = shadowOf(app.activity).nextStartedActivity
        // Builds whichever activity the started intent names, and passes that intent along so its
        // extras reach the game activity's onCreate.
        val game = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started)
            .setup().get()
        assertEquals(app.server.state.list("games").first().get("url").asString,
            shadowOf(game.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        // A hidden error page together with the expected loaded URL shows that the game page
        // loaded without the error branch.
        assertEquals(View.GONE, game.findViewById<View>(R.id.errorPageView)!!.visibility)
    }

    /** The game's page shares a picture as a file of this app's provider, which the receiving app may read. */
    @Test
    fun theGameSharesAPictureAsAFile() {
        app.launch(signedIn = true)
        app.push(SparRoute.Games)
        app.await("the game started") { shadowOf(app.activity).peekNextStartedActivity() != null }
        val started = shadowOf(app.activity).nextStartedActivity
        val game = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started)
            .setup().get()
        // the page's script calls the bridge with the picture's address (a stand-in answer: the test's bitmaps take any bytes)
        val bridge = shadowOf(game.findViewById<WebView>(R.id.webView)!!).getJavascriptInterface("Android")
        // Calls the bridge method by name through reflection, as the page's script would, with an
        // address on the test server.
        bridge.javaClass.getMethod("shareImage", String::class.java).invoke(bridge, app.server.url + "kdpay/yanta/news")

        app.await("the share") { shadowOf(game).peekNextStartedActivity() != null }
        // The started activity is a chooser, so the real share intent is read from its
        // EXTRA_INTENT.
        val shared = shadowOf(game).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
    }

    @Test
    fun theStoriesServicePrefetchesAStory() {
        app.launch(signedIn = true)
        // as the card screen asks for a story it shows first
        (app.activity.scope!!.getInstance(StoriesService::class.java) as StoriesServiceConnection).loadStories(1, null)

        app.await("the story asked for") { app.requests("user/story?id=1").isNotEmpty() }
    }

    @Test
    fun theSmsCodeFillsItselfIn() {
        app.launch(signedIn = false)
        app.clickId("welcomeControllerButton")
        app.awaitText(app.activity.getString(R.string.phone_input_rules))
        // Only the ten digits are typed; the code is later looked up under +7 followed by those
        // same digits.
        app.type("phoneInputEditText", "9007778899")
        app.views().filterIsInstance<CheckBox>().forEach { it.isChecked = true }
        app.clickId("phoneInputContinueButton")
        app.await("the code screen") { app.activity.router?.currentRouteKey() == "/auth/otp/registration" }

        // the SMS Retriever asks the user to share the message, then hands it over
        val consent = Intent("sms.consent")
        // Grants the SMS Retriever's send permission so the broadcast below is sent holding it.
        shadowOf(app.activity.application).grantPermissions(SmsRetriever.SEND_PERMISSION)
        app.activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent))
        app.idle(300)
        // Robolectric returns null once no started activities remain, which ends the sequence;
        // first then throws if none of them carried the consent action.
        val asked = generateSequence { shadowOf(app.activity).nextStartedActivityForResult }
            .first { it.intent.action == consent.action }
        assertNotNull(asked)
        // Delivers the consent result the way onActivityResult would receive it, with a message
        // whose text holds the code the server last issued for this number.
        shadowOf(app.activity).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: ${app.server.state.lastCode("+79007778899")}"))

        // Reaching this route shows the code was taken from the message and accepted without being
        // typed.
        app.await("the password form") { app.activity.router?.currentRouteKey() == "/auth/registration/password/input" }
    }
}
