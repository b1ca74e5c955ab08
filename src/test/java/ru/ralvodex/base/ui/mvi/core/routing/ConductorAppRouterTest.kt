/*
 * Exercises ConductorAppRouter against a real activity under Robolectric, with every route mapped
 * to a TestKey that keeps the route's path and opens an empty controller. The router calls return
 * a deferred action. run invokes that action and then idles the main looper, so Conductor's
 * transactions finish before the back stack is read. Each test builds a stack with setRoot and
 * push, then checks the tags, parent scopes and size it ends with.
 */
package ru.ralvodex.base.ui.mvi.core.routing

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bluelinelabs.conductor.Controller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.routing.SparRoute

@RunWith(RobolectricTestRunner::class)
class ConductorAppRouterTest {

    class TestController(args: Bundle?) : Controller(args) {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
            FrameLayout(container.context)
    }

    /**
     * The key carries only the path; nothing is written to the parcel.
     */
    class TestKey(val path: String) : ScreenKey() {
        override fun createController(): Controller = TestController(null)
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    /**
     * Hosts the app's main layout, whose content frame takes the screens.
     */
    class HostActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.main_activity)
        }
    }

    /**
     * The key factory casts each route to SparRoute, so only SparRoute values can be routed here.
     */
    private val router = ConductorAppRouter { route -> TestKey((route as SparRoute).path) }

    @Before
    fun attach() {
        // Runs before each test on a fresh activity and a fresh router instance, so back stacks do
        // not carry over between tests.
        router.attach(Robolectric.buildActivity(HostActivity::class.java).setup().get())
    }

    /**
     * The idle lets the transaction work posted to the main looper run before the next step or
     * assertion.
     */
    private fun run(command: () -> Unit) {
        command()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun routesOpenTheControllerOfTheirKeyTaggedWithThePath() {
        run(router.setRoot(SparRoute.AuthorizedTabs, RouteContext("TabsScope")))
        run(router.push(SparRoute.AboutApp))

        // The pushed route gets the default parent scope, while the root keeps the scope given in
        // its RouteContext.
        val top = router.conductorRouter.backstack.last().controller
        assertEquals("/help/about", (top.getScreenKey() as TestKey).path)
        assertEquals("FOREGROUND_APP_SCOPE", top.getParentScope())
        assertEquals("TabsScope", router.conductorRouter.backstack.first().controller.getParentScope())
        assertEquals("/help/about", router.currentRouteKey())
        assertTrue(router.hasRoute(SparRoute.AuthorizedTabs))
    }

    @Test
    fun screensAreShownInTheContentFrameOfTheMainLayout() {
        run(router.setRoot(SparRoute.AuthorizedTabs))

        val view = router.conductorRouter.backstack.last().controller.view!!
        // The screen's parent is the view with id content in main_activity.
        assertEquals(R.id.content, (view.parent as View).id)
    }

    @Test
    fun sameRouteOnTopIsPushedAgainOnlyWhenForced() {
        run(router.setRoot(SparRoute.AuthorizedTabs))
        run(router.push(SparRoute.AboutApp))
        run(router.push(SparRoute.AboutApp))
        // The second push of the route already on top is skipped, so the stack stays at root plus
        // one.
        assertEquals(2, router.conductorRouter.backstackSize)

        run(router.push(SparRoute.AboutApp, force = true))
        // force skips the check for the same route on top and adds a third entry.
        assertEquals(3, router.conductorRouter.backstackSize)
    }

    @Test
    fun popToGoesBackToTheRouteAndBackKeepsTheRoot() {
        run(router.setRoot(SparRoute.AuthorizedTabs))
        run(router.push(SparRoute.AboutApp))
        run(router.push(SparRoute.HelpSuccess))

        // Drops every entry above AboutApp, so HelpSuccess is removed.
        run(router.popTo(SparRoute.AboutApp))
        assertEquals("/help/about", router.currentRouteKey())

        run(router.back())
        run(router.back())
        // The second back finds only the root and leaves it in place.
        assertEquals(1, router.conductorRouter.backstackSize)
        assertFalse(router.hasRoute(SparRoute.AboutApp))
    }

    @Test
    fun openRouteCutsTheStackAfterTheLastMatchingPath() {
        run(router.setRoot(SparRoute.AuthorizedTabs))
        run(router.push(SparRoute.AboutApp))
        run(router.push(SparRoute.HelpSuccess))

        // The predicate matches the root's path, so everything above it is removed before
        // ProfileSettings is pushed.
        run(router.openRoute(SparRoute.ProfileSettings) { it == "/authorized/tabs" })

        // Tags are the route paths, so the stack reads as the root followed by the new route.
        assertEquals(
            listOf("/authorized/tabs", "/authorized/profile/settings"),
            router.conductorRouter.backstack.map { it.tag() }
        )
    }
}
