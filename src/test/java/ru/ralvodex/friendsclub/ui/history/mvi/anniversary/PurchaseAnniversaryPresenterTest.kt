/*
 * Tests PurchaseAnniversaryPresenter in two parts. The first is the toListItems mapping from the
 * model's load state to list rows. The second is the reduce function, called through reflection.
 * The presenter gets a recording router, a deeplink model proxy that counts resets and whose
 * current deeplink the test can switch mid-test, and a history model proxy that throws on any
 * call. Returned command lambdas are invoked by hand, so the test sees both the state and the side
 * effect each action produces.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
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
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.AnniversaryListResult
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.AnniversaryPurchase
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.items.PurchaseListItem
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The anniversary list's rows follow the model's state, a purchase opens its cheque, and the
 * anniversary deeplink is cleared only while it is still the current one.
 */
class PurchaseAnniversaryPresenterTest {

    /**
     * Echoes the id; it is passed both to toListItems and to the presenter.
     */
    private val reader = object : ResourceReader {
        override fun getString(resId: Int) = "string $resId"
        override fun getFormattedString(resId: Int, vararg args: Any) = "string $resId"
    }

    /**
     * Calls reduce by reflection and returns both the state and the optional command, which may be
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reduce(
        presenter: PurchaseAnniversaryPresenter,
        state: AnniversaryScreen.ViewState,
        action: ScreenAction
    ): Pair<AnniversaryScreen.ViewState, (() -> ScreenAction?)?> {
        val method = PurchaseAnniversaryPresenter::class.java.declaredMethods
            .first { it.name == "reduce" && it.parameterTypes[0] == AnniversaryScreen.ViewState::class.java }
        method.isAccessible = true
        return method.invoke(presenter, state, action) as Pair<AnniversaryScreen.ViewState, (() -> ScreenAction?)?>
    }

    @Test
    fun rowsFollowTheModelState() {
        // A single purchase, used to check that loaded content becomes exactly one Purchase row.
        val purchase = AnniversaryPurchase("c1", "12345123", LocalDateTime.of(2019, 12, 1, 10, 0), 1234.5)

        // Loading becomes a single Loading row, and an error becomes one Error row holding the
        // mapped state's own error.
        val loading = LceStateGeneric.loading<AnniversaryListResult>().toListItems(reader)
        assertEquals(listOf(PurchaseListItem.Loading), loading.content)
        val failed = LceStateGeneric.error<AnniversaryListResult, Throwable>(RuntimeException()).toListItems(reader)
        assertEquals(listOf(PurchaseListItem.Error(failed.error!!)), failed.content)
        val loaded = LceStateGeneric.content(AnniversaryListResult.Purchases(listOf(purchase))).toListItems(reader)
        assertEquals(listOf(PurchaseListItem.Purchase(purchase)), loaded.content)
        // Nothing to list until the profile is filled.
        val notFilled = LceStateGeneric.content(AnniversaryListResult.IsProfileNotFilled).toListItems(reader)
        // IsProfileNotFilled maps to a state with no loading, no error and null content, not to an
        // empty list.
        assertTrue(notFilled.isLoading.not() && notFilled.error == null)
        assertNull(notFilled.content)
    }

    @Test
    fun aPurchaseOpensItsChequeAndTheDeeplinkIsResetOnlyWhileCurrent() {
        // Routes handed to push; a route is recorded only when the lambda returned by push runs.
        val pushed = mutableListOf<SparRoute>()
        // The deeplink the proxy reports as current; reassigning it later changes the answer of
        // the next getCurrentDeeplink call.
        var current: Deeplink = Deeplink.ProfileLink.HistoryLink.Anniversary
        var resets = 0
        // getCurrentDeeplink wraps the current value, and resetDeeplink increments the counter and
        // returns Unit. Any other method throws.
        val deeplinks = Proxy.newProxyInstance(DeeplinksModel::class.java.classLoader, arrayOf(DeeplinksModel::class.java)) { _, method, _ ->
            when (method.name) {
                "getCurrentDeeplink" -> DeeplinkData(current, "")
                "resetDeeplink" -> resets++.let { Unit }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as DeeplinksModel
        // Trampoline schedulers keep all work on the test thread, and the history model throws if
        // reduce ever calls it.
        val presenter = PurchaseAnniversaryPresenter(
            object : AppSchedulers {
                override val ioScheduler = Schedulers.trampoline()
                override val computationScheduler = Schedulers.trampoline()
                override val mainThreadScheduler = Schedulers.trampoline()
            },
            Proxy.newProxyInstance(HistoryModel::class.java.classLoader, arrayOf(HistoryModel::class.java)) { _, method, _ ->
                throw UnsupportedOperationException(method.name)
            } as HistoryModel,
            deeplinks,
            reader,
            object : Router<SparRoute, RouteContext> {
                // push returns a lambda that records the route, so navigation happens only when
                // the test invokes a returned command.
                override fun push(route: SparRoute, context: RouteContext?, force: Boolean): () -> Unit = { pushed += route }
                override fun replace(route: SparRoute, context: RouteContext?): () -> Unit = {}
                override fun setRoot(route: SparRoute, context: RouteContext?): () -> Unit = {}
                override fun popTo(route: SparRoute): () -> Unit = {}
                override fun popToRoot(): () -> Unit = {}
                override fun back(): () -> Unit = {}
                override fun hasRoute(route: SparRoute): Boolean = false
                override fun navigationCommand(route: SparRoute, removeWhere: (String) -> Boolean): () -> Unit = {}
            }
        )
        val state = AnniversaryScreen.ViewState(null)

        // ShowPurchaseDetails returns a command that pushes ChequeDetails with the same cheque id;
        // nothing is pushed until that command runs.
        val (_, open) = reduce(presenter, state, ShowPurchaseDetails("c1"))
        open!!.invoke()
        assertEquals("c1", (pushed.single() as SparRoute.ChequeDetails).chequeId)

        // While the anniversary deeplink is current, the event leaves the state unchanged, returns
        // no command and resets the deeplink once.
        val event = DeeplinkEvent(DeeplinkData(Deeplink.ProfileLink.HistoryLink.Anniversary, ""))
        assertEquals(state to null, reduce(presenter, state, event))
        assertEquals(1, resets)
        // Once a different deeplink is current, the same event no longer resets, so the count
        // stays at 1.
        current = Deeplink.Purchases
        reduce(presenter, state, event)
        assertEquals(1, resets)
    }
}
