package ru.ralvodex.friendsclub

import backend.BackendServer
import com.galnedex.wallet.TestAndroidKeyStore
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The start command (build/start.sh): launches MainActivity from the launcher intent, prints the
 * route and the texts of the screen reached, and saves a screenshot. The backend stand-in is
 * started here unless friendsclub.backend.url already names a server.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        TestAndroidKeyStore.install()
        val server = if (System.getProperty("friendsclub.backend.url") == null) BackendServer().start() else null
        try {
            val controller = AppStart.launch()
            val activity = controller.get()
            // With no stored session the app goes on to the guest home.
            AppStart.awaitRoute(activity, SparRoute.UnauthorizedTabs.path)

            val root = activity.window.decorView.rootView
            val file = File(System.getProperty("friendsclub.screenshot", "target/start-screen.png"))
            AppStart.screenshot(root, file)

            println("route: ${activity.router?.currentRouteKey()}")
            println("screen: ${activity.router?.conductorRouter?.backstack?.lastOrNull()?.controller?.javaClass?.simpleName}")
            println("texts:")
            AppStart.shownTexts(root).forEach { println("  $it") }
            println("screenshot: ${file.absolutePath}")
            controller.pause().stop().destroy()
        } finally {
            server?.stop()
        }
    }
}
