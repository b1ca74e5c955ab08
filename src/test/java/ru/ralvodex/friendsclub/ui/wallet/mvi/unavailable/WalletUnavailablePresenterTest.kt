/*
 * Runs WalletUnavailablePresenter with schedulers that work on the calling thread and a router
 * whose only effect is counting back commands. A real controller is attached, then click listeners
 * of kind 0 and kind 1 fire one after the other. Because nothing runs asynchronously, the counter
 * can be checked right after each onClick.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable

import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ui.wallet.unavailable.WalletUnavailableClickListener

/**
 * The unavailable screen: either close control leaves the screen through the router.
 */
@RunWith(RobolectricTestRunner::class)
class WalletUnavailablePresenterTest {

    /**
     * JUnit makes a new test instance for each test, so this counter starts at 0 every time.
     */
    private var backs = 0

    private val router = object : Router<Route, RouteContext> {
        override fun push(route: Route, context: RouteContext?, force: Boolean): () -> Unit = {}
        override fun replace(route: Route, context: RouteContext?): () -> Unit = {}
        override fun setRoot(route: Route, context: RouteContext?): () -> Unit = {}
        override fun popTo(route: Route): () -> Unit = {}
        override fun popToRoot(): () -> Unit = {}
        // The counter rises only when the returned command is invoked, not when back() is called,
        // so it counts back navigations actually carried out.
        override fun back(): () -> Unit = { backs++ }
        override fun hasRoute(route: Route): Boolean = false
        override fun navigationCommand(route: Route, removeWhere: (String) -> Boolean): () -> Unit = {}
    }

    /**
     * Trampoline schedulers run each task in place on the calling thread, so the presenter's event
     * handling has finished before onClick returns.
     */
    private val presenter = WalletUnavailablePresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        router
    )

    @Test
    fun eachCloseControlGoesBackOnce() {
        val controller = WalletUnavailableController()
        // Attached before any click, so the controller's events have a presenter to reach.
        presenter.attachView(controller)

        // The cross and the button each have a listener kind; both send the close event.
        assertEquals(0, backs)
        // Passing null as the clicked View relies on the listener not reading its argument; kind 0
        // gives one back, and kind 1 a second.
        WalletUnavailableClickListener(controller, 0).onClick(null)
        assertEquals(1, backs)
        WalletUnavailableClickListener(controller, 1).onClick(null)
        assertEquals(2, backs)
    }
}
