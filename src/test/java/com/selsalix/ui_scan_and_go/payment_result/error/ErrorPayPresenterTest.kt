/*
 * Attaches ErrorPayPresenter to a real ErrorPayController and sends numbered close events straight
 * into the controller's events consumer. The router records only pushed routes, and with
 * trampoline schedulers each push lands before accept returns. Both events must push a
 * SecondStepDraneVanNeedClone route carrying the order id 42 from the key.
 */
package com.selsalix.ui_scan_and_go.payment_result.error

import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The payment-error screen: either close control takes the user back to the second checkout
 * step of the failed order.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorPayPresenterTest {

    /**
     * Routes pushed by the presenter; the other router operations record nothing.
     */
    private val opened = mutableListOf<SparRoute>()

    private val router = object : Router<SparRoute, RouteContext> {
        override fun push(route: SparRoute, context: RouteContext?, force: Boolean): () -> Unit = { opened += route }
        override fun replace(route: SparRoute, context: RouteContext?): () -> Unit = {}
        override fun setRoot(route: SparRoute, context: RouteContext?): () -> Unit = {}
        override fun popTo(route: SparRoute): () -> Unit = {}
        override fun popToRoot(): () -> Unit = {}
        override fun back(): () -> Unit = {}
        override fun hasRoute(route: SparRoute): Boolean = false
        override fun navigationCommand(route: SparRoute, removeWhere: (String) -> Boolean): () -> Unit = {}
    }

    /**
     * The key's 42 is the order id each pushed route must carry.
     */
    private val presenter = ErrorPayPresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        router,
        ErrorPayKey(42L)
    )

    @Test
    fun eachCloseControlReopensTheOrdersSecondStep() {
        val controller = ErrorPayController()
        presenter.attachView(controller)

        // Attaching alone opens nothing.
        assertEquals(0, opened.size)
        // The card button (and back) send event 1, the QR icon event 2.
        controller.events.accept(1 to Unit)
        controller.events.accept(2 to Unit)

        // One push per event, so the two events give two routes.
        assertEquals(2, opened.size)
        opened.forEach {
            assertEquals(42L, (it as SparRoute.SecondStepDraneVanNeedClone).bucketId)
        }
    }
}
