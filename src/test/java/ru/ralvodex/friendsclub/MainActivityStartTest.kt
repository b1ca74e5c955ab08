package ru.ralvodex.friendsclub

import backend.BackendServer
import com.google.firebase.FirebaseApp
import com.galnedex.wallet.TestAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.AuthorizedTabsController
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.UnauthorizedTabsController
import timber.log.Timber
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainActivityStartTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The test key store is installed before the server and the app start.
        TestAndroidKeyStore.install()
        server = BackendServer().start()
    }

    @After
    fun tearDown() {
        server.stop()
        // The scopes, trees and Firebase apps are static; the next test's application opens them
        // again.
        Toothpick.reset()
        Timber.uprootAll()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun withoutSessionTheLauncherOpensTheGuestHome() {
        val controller = AppStart.launch()
        val activity = controller.get()

        // Waits until this route is on top and fails after awaitRoute's timeout.
        AppStart.awaitRoute(activity, SparRoute.UnauthorizedTabs.path)

        val top = activity.router!!.conductorRouter.backstack.last().controller
        assertTrue(top is UnauthorizedTabsController)
        controller.pause().stop().destroy()
    }

    @Test
    fun withStoredSessionTheLauncherOpensTheAuthorizedHome() {
        val account = server.state.accounts.first()
        val sessionId = server.state.openSession(account)
        // The session is stored before launch, so the launcher's first route is already the
        // authorized home.
        Toothpick.openScope(SparApplication.ROOT_APP_SCOPE)
            .getInstance(SessionPersistence::class.java)
            .updateAuthState(AuthorizedState(account.contactId, sessionId))

        val controller = AppStart.launch()
        val activity = controller.get()

        AppStart.awaitRoute(activity, SparRoute.AuthorizedTabs.path)

        val top = activity.router!!.conductorRouter.backstack.last().controller
        assertTrue(top is AuthorizedTabsController)
        // The authorized home is the only entry, with no guest screen left below it.
        assertEquals(1, activity.router!!.conductorRouter.backstackSize)
        controller.pause().stop().destroy()
    }

    @Test
    fun signingInSwitchesHomeAndARenewedSessionKeepsTheBackStack() {
        val controller = AppStart.launch()
        val activity = controller.get()
        AppStart.awaitRoute(activity, SparRoute.UnauthorizedTabs.path)
        val sessionPersistence = Toothpick.openScope(SparApplication.ROOT_APP_SCOPE)
            .getInstance(SessionPersistence::class.java)
        val account = server.state.accounts.first()

        // Storing a session while the guest home shows is what switches to the authorized home; no
        // screen is tapped.
        sessionPersistence.updateAuthState(AuthorizedState(account.contactId, server.state.openSession(account)))
        AppStart.awaitRoute(activity, SparRoute.AuthorizedTabs.path)
        // push returns a deferred action, and invoking it opens UpgradeApp on top of the home.
        activity.router!!.push(SparRoute.UpgradeApp, null).invoke()
        AppStart.awaitRoute(activity, SparRoute.UpgradeApp.path)

        // A new session id for the same account must not reset the stack: the tags stay the root
        // and then UpgradeApp.
        sessionPersistence.updateAuthState(AuthorizedState(account.contactId, server.state.openSession(account)))
        AppStart.awaitRoute(activity, SparRoute.UpgradeApp.path)
        assertEquals(
            listOf(SparRoute.AuthorizedTabs.path, SparRoute.UpgradeApp.path),
            activity.router!!.conductorRouter.backstack.map { it.tag() }
        )
        controller.pause().stop().destroy()
    }

    @Test
    fun theAuthorizedHomeComesBackFromTheBackgroundWithoutAnError() {
        // AppDriver marks the server's popups as seen and stores the first account's session
        // before it launches.
        val app = AppDriver().launch(signedIn = true)
        try {
            app.idle(3000)
            // the app's own handler drops errors silently; the home's streams must raise none
            val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
            // Installed after the first idle, so only errors raised during the background round
            // trip are counted.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }

            // the card tab reads the unread count and the home refreshes the OTP codes as they attach
            app.controller.pause().stop().start().resume()
            app.idle(3000)

            // Comparing strings puts any error's cause in the failure message; an empty list means
            // none was raised.
            assertEquals(emptyList<String>(), errors.map { (it.cause ?: it).toString() })
        } finally {
            // Runs even when an assertion fails, so the static state is reset for the next test.
            app.stop()
        }
    }
}
