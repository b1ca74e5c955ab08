package ru.ralvodex.friendsclub

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.BackendState
import com.galnedex.wallet.TestAndroidKeyStore
import com.google.firebase.FirebaseApp
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import permissions.Permissions
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.ui.core.notifications.SparUpdateProcessor
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import timber.log.Timber
import toothpick.Toothpick

/**
 * Runs a job the way a user reaches it, for the job tests: starts the backend stand-in, launches
 * MainActivity through [AppStart] (signed in with the first seeded account, or as a guest), then
 * routes, taps and types, and reads what the windows show and what the stand-in was asked.
 * Tests run it with `@LooperMode(PAUSED)` and call [stop] in their `@After`.
 */
class AppDriver {

    val server: BackendServer = run { TestAndroidKeyStore.install(); BackendServer().start() }
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /** Launches the app; [signedIn] stores the session of [account] (the first seeded one) first. */
    fun launch(signedIn: Boolean = true, account: BackendState.Account = server.state.accounts.first(), popupsSeen: Boolean = true): AppDriver {
        // the server's popup shows over whatever screen is open when it comes: only the popup tests want it
        if (popupsSeen) server.state.accounts.forEach { it.shownPopups += server.state.list("popups").map { p -> p.get("id").asString } }
        if (signedIn) {
            AppStart.useLocalAnalyticsKey()
            Toothpick.openScope(SparApplication.ROOT_APP_SCOPE).getInstance(SessionPersistence::class.java)
                .updateAuthState(AuthorizedState(account.contactId, server.state.openSession(account)))
        }
        controller = AppStart.launch()
        AppStart.awaitRoute(activity, if (signedIn) SparRoute.AuthorizedTabs.path else SparRoute.UnauthorizedTabs.path)
        return this
    }

    /** Runs the main looper (its clock too: delays and debounces) for [ms] of real time. */
    fun idle(ms: Long = 1500): AppDriver {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return this
    }

    /** Opens [route] as the app's router does. */
    fun push(route: Route, wait: Long = 2000): AppDriver {
        activity.router!!.push(route, null).invoke()
        return idle(wait)
    }

    /** The controller on top of the activity's back stack. */
    val top get() = activity.router!!.conductorRouter.backstack.last().controller

    /** Idles until [condition] holds, failing after [timeoutMillis]. */
    fun await(what: String, timeoutMillis: Long = 15_000, condition: () -> Boolean): AppDriver {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "$what: not seen; shown: ${texts()}" }
            idle(100)
        }
        return this
    }

    /** Idles until a shown text contains [text]. */
    fun awaitText(text: String, timeoutMillis: Long = 15_000) =
        await("text '$text'", timeoutMillis) { texts().any { it.contains(text, ignoreCase = true) } }

    /** The shown views of every window (the activity's, dialogs' and bottom sheets'). */
    fun views(): List<View> {
        val out = mutableListOf<View>()
        fun visit(v: View) {
            if (!v.isShown) return
            out += v
            if (v is ViewGroup) (0 until v.childCount).forEach { visit(v.getChildAt(it)) }
        }
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(global) as List<View>).toList().forEach { visit(it) }
        return out
    }

    /** The shown, non-blank texts, top to bottom. */
    fun texts(): List<String> =
        views().filterIsInstance<TextView>().mapNotNull { it.text?.toString()?.takeIf(String::isNotBlank) }

    /** Taps the last shown view whose text contains [text] (or its first clickable parent). */
    fun click(text: String, wait: Long = 1500): AppDriver {
        val view = lastWithText(text) ?: error("no view with text '$text'; shown: ${texts()}")
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
        return idle(wait)
    }

    /**
     * Taps the last shown view whose text contains [text] as a finger does: once the lists holding
     * it have settled, a touch at the centre of what shows of it (see [touch]).
     */
    fun tap(text: String, wait: Long = 1500): AppDriver {
        await("'$text' settled") {
            // a list binds, diffs and animates its rows before they stay where they show
            generateSequence(lastWithText(text) as View?) { it.parent as? View }.filterIsInstance<RecyclerView>()
                .none { it.hasPendingAdapterUpdates() || it.isComputingLayout || it.isLayoutRequested || it.itemAnimator?.isRunning == true }
        }
        return touch(lastWithText(text) ?: error("no view with text '$text'; shown: ${texts()}"), wait)
    }

    /**
     * A finger's tap at the centre of what shows of [view]: down and up through the root of the
     * window that holds it (the activity's, a dialog's or a bottom sheet's), so the view tree routes
     * it to whatever a finger there touches.
     */
    fun touch(view: View, wait: Long = 1500): AppDriver {
        val shown = Rect()
        check(view.getGlobalVisibleRect(shown)) { "$view does not show" }
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0))
        return idle(wait)
    }

    /** The last shown text view whose text contains [text]. */
    private fun lastWithText(text: String): TextView? =
        views().filterIsInstance<TextView>().lastOrNull { it.text?.toString()?.contains(text, true) == true }

    /** The last shown view with the id named [name]. */
    fun view(name: String): View {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return views().lastOrNull { it.id == id } ?: error("no shown view '$name'")
    }

    /** Taps the view with the id named [name]. */
    fun clickId(name: String, wait: Long = 1500): AppDriver {
        view(name).performClick()
        return idle(wait)
    }

    /** Types [text] into the edit text with the id named [name] (or the first one inside it). */
    fun type(name: String, text: String, wait: Long = 800): AppDriver {
        fun firstEdit(v: View): EditText? = when (v) {
            is EditText -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstEdit(v.getChildAt(it)) }
            else -> null
        }
        val edit = firstEdit(view(name)) ?: error("no edit text in '$name'")
        edit.requestFocus()
        edit.setText(text)
        return idle(wait)
    }

    @Suppress("DEPRECATION")
    fun back(wait: Long = 1500): AppDriver {
        activity.onBackPressed()
        return idle(wait)
    }

    /** The stand-in's requests ("METHOD /path?query") that contain [part]. */
    fun requests(part: String): List<String> = server.requests.filter { it.contains(part) }

    fun stop() {
        try {
            controller.pause().stop().destroy()
        } catch (_: Throwable) {
        }
        server.stop()
        // The scopes, trees and Firebase apps are static; the next test's application opens them again.
        Toothpick.reset()
        Timber.uprootAll()
        FirebaseApp.clearInstancesForTest()
        // The update prompt shows once a process; the next test's app is a new process.
        SparUpdateProcessor::class.java.getDeclaredField("isUpdateShown").apply { isAccessible = true }.setBoolean(null, false)
        // A permission prompt left unanswered would hold the next process's requests back.
        Permissions.waitingBlocks.clear()
        Permissions.requestingBlocks.clear()
    }
}
