/*
 * Drives the presenter's private initialState and reduce through reflection, so its state changes
 * are checked without a view, a model, a router or schedulers. Every collaborator except the
 * resource reader is a proxy that throws on any call, so a reduce step that touched one would fail
 * the test. Each test starts from initialState and gets a loaded page by feeding it an
 * OrdersUpdated action that carries a content response. It then applies further actions to that
 * state and reads the new state and the optional command from the pair that comes back.
 */
package go.order

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderItem
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderResponse
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.Status
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModel
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Go order history: a loaded page becomes list rows, and only a page past the loaded one is asked
 * for.
 */
class GoOrderHistoryPresenterTest {

    /**
     * Builds a dynamic proxy of T in which every method throws UnsupportedOperationException
     * carrying the method's name. java.lang.reflect.Proxy accepts only interfaces, so T must be
     * one.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    // Reads every string as "created"
    private val resourceReader = Proxy.newProxyInstance(
        ResourceReader::class.java.classLoader, arrayOf(ResourceReader::class.java)
    ) { _, _, _ -> "created" } as ResourceReader

    /**
     * Only the resource reader answers calls, so the test fails if initialState or reduce reaches
     * the model, router, deeplinks or schedulers.
     */
    private val presenter = GoOrderHistoryPresenter(
        unused<GoOrderHistoryModel>(), unused<Router<SparRoute, RouteContext>>(), resourceReader,
        GoOrderHistoryScreen.Params(true), unused<DeeplinksModel>(), unused<AppSchedulers>()
    )

    /**
     * reduce is not public, so it is found by its exact parameter types and made accessible. The
     * result is untyped, and callers cast its first half to ViewState.
     */
    private fun reduce(state: GoOrderHistoryScreen.ViewState, action: ScreenAction): Pair<*, *> =
        GoOrderHistoryPresenter::class.java
            .getDeclaredMethod("reduce", GoOrderHistoryScreen.ViewState::class.java, ScreenAction::class.java)
            .apply { isAccessible = true }
            .invoke(presenter, state, action) as Pair<*, *>

    /**
     * Evaluated in the constructor, so each test gets its own initial state, because JUnit makes a
     * new instance per test.
     */
    private val initial = GoOrderHistoryPresenter::class.java.getDeclaredMethod("initialState")
        .apply { isAccessible = true }
        .invoke(presenter) as GoOrderHistoryScreen.ViewState

    /**
     * All orders share one status colour, service, creation time and estimation type. Only the id,
     * status code and evaluation vary, so order 1 is numbered N1.
     */
    private fun order(id: Int, statusCode: Int, evaluation: OrderEvaluation?) = GoOrderItem(
        id, "N$id", Status(statusCode, "#00FF00", "status"), MarketPlaceService.ServiceId.go,
        LocalDateTime.of(2024, 3, 5, 14, 30), null, evaluation, OrderEstimationType.DELIVERED
    )

    private fun loadedPage(): GoOrderHistoryScreen.ViewState {
        // Two orders in this sequence: status 150 with no evaluation, then status 500 rated with
        // OrderEvaluation(4, 5).
        val response = GoOrderResponse(
            Pageable(1, 2, 3),
            listOf(order(1, 150, null), order(2, 500, OrderEvaluation(4, 5)))
        )
        // Keeps only the state from the returned pair; the command that comes with this first load
        // is dropped.
        return reduce(initial, ScreenAction.OrdersUpdated(LceStateGeneric.content(response))).first
            as GoOrderHistoryScreen.ViewState
    }

    @Test
    fun loadedPageBecomesRowsWithPayRateAndRating() {
        val state = loadedPage()

        // A content result is expected to end loading and to mark the page as loaded.
        assertFalse(state.isLoading)
        assertTrue(state.isPageLoaded)
        assertEquals(PageStatus.LOADED, state.pageState?.pageStatus)
        // Takes the first two rows in response order. The !! fails the test if the content or a
        // row is null.
        val (awaiting, rated) = state.content!!.map { it!! }
        // Awaiting payment, known status, not rated yet
        assertTrue(awaiting.payButtonVisible)
        assertTrue(awaiting.statusVisible)
        assertTrue(awaiting.rateButtonVisible)
        // The reader returns "created" for every key, so the label is that word, then the date as
        // day.month.two-digit-year and then the time. For example, 2024-03-05 14:30 becomes
        // 05.03.24, 14:30.
        assertEquals("created 05.03.24, 14:30", awaiting.creationDate)
        assertNull(awaiting.evaluation)
        // Status code out of the known range, both scores set
        assertFalse(rated.payButtonVisible)
        assertFalse(rated.statusVisible)
        assertFalse(rated.rateButtonVisible)
        // OrderEvaluation(4, 5) comes out as the pair 5 to 4, the two scores in the reverse of
        // their constructor order.
        assertEquals(5 to 4, rated.evaluation)
    }

    @Test
    fun onlyAPageAfterTheLoadedOneIsRequested() {
        val state = loadedPage()

        // Asking for the page that is already loaded returns an equal state and no command.
        val (samePage, noCommand) = reduce(state, ScreenAction.LoadPage(1))
        assertEquals(state, samePage)
        assertNull(noCommand)

        // The next page clears isPageLoaded and yields a command. The test only checks that the
        // command exists and never runs it against the throwing model.
        val (nextPage, command) = reduce(state, ScreenAction.LoadPage(2))
        assertFalse((nextPage as GoOrderHistoryScreen.ViewState).isPageLoaded)
        assertNotNull(command)
    }

    @Test
    fun anEmptyPageOnTheOtherTabStopsLoadingAndDropsTheOldRows() {
        // The tab switch comes first; the empty response after it is expected to clear the earlier
        // tab's rows, not to keep them.
        val switched = reduce(loadedPage(), ScreenAction.TabSelected(false)).first as GoOrderHistoryScreen.ViewState
        // A response with no orders, whose last Pageable value is 0.
        val empty = GoOrderResponse(Pageable(1, 2, 0), emptyList())

        val state = reduce(switched, ScreenAction.OrdersUpdated(LceStateGeneric.content(empty))).first
            as GoOrderHistoryScreen.ViewState
        assertFalse(state.isLoading)
        assertNull(state.content)
        assertNotNull(state.emptyState)
    }
}
