/*
 * Calls the cheque presenter's reduce method through reflection, with fakes for every
 * collaborator. All three schedulers are trampolines, and the history and deeplinks models are
 * proxies that throw on any call, so a reduction that reaches them fails. Each reduce call returns
 * the next view state and an optional command. The tests check the state, and for navigation they
 * invoke the command themselves and read the routes that the fake router recorded.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

import android.app.Application
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.history.Cheque
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The cheque screen's rules: the rating sheet opens by itself for an unrated cheque when asked
 * to, and a saved service rating of 1 to 3 asks for written feedback.
 */
class PurchaseChequePresenterTest {

    /**
     * Routes that the fake router recorded. JUnit makes a new test instance for each test method,
     * so the list starts empty in every test, which the single() check relies on.
     */
    private val pushed = mutableListOf<SparRoute>()

    /**
     * Builds a fresh presenter whose params carry the cheque id "c1", the same id that cheque()
     * uses. The flag says whether the rating sheet should open by itself.
     */
    private fun presenter(evaluation: Boolean) = PurchaseChequePresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        unusedProxy(HistoryModel::class.java),
        object : ResourceReader {
            override fun getString(resId: Int) = "string $resId"
            override fun getFormattedString(resId: Int, vararg args: Any) = "string $resId"
        },
        ChequeScreen.Params("c1", evaluation),
        object : Router<SparRoute, RouteContext> {
            // push returns a lambda that records the route only when it is invoked, so nothing is
            // recorded until a test runs the returned command.
            override fun push(route: SparRoute, context: RouteContext?, force: Boolean): () -> Unit = { pushed += route }
            override fun replace(route: SparRoute, context: RouteContext?): () -> Unit = {}
            override fun setRoot(route: SparRoute, context: RouteContext?): () -> Unit = {}
            override fun popTo(route: SparRoute): () -> Unit = {}
            override fun popToRoot(): () -> Unit = {}
            override fun back(): () -> Unit = {}
            override fun hasRoute(route: SparRoute): Boolean = false
            override fun navigationCommand(route: SparRoute, removeWhere: (String) -> Boolean): () -> Unit = {}
        },
        unusedProxy(DeeplinksModel::class.java),
        object : AnalyticsService {
            override fun setUserProperty(property: String, value: String) {}
            override fun setUserId(userId: String) {}
            override fun logEvent(event: Event, properties: Map<String, String>) {}
            override fun initialize(application: Application) {}
        }
    )

    /**
     * Only the evaluation varies, and the tests treat null as an unrated cheque.
     */
    private fun cheque(evaluation: Int?) = Cheque(
        "c1", emptyList(), evaluation, false, false, 100.0, 0.0, 100.0, 5.0, 0.0, false, null, null,
        null, true, 1, null, "fd", "2024-01-01"
    )

    private val initial = ChequeScreen.ViewState(null, true, null, null, null)

    /**
     * Picks the method named reduce whose first parameter is this screen's view state, so another
     * method with that name is not picked. first() throws if none matches, so renaming reduce or
     * changing its state type fails every test here. The cast is unchecked because invoke returns
     * Any.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reduce(
        presenter: PurchaseChequePresenter,
        state: ChequeScreen.ViewState,
        action: ScreenAction
    ): Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?> {
        val method = PurchaseChequePresenter::class.java.declaredMethods
            .first { it.name == "reduce" && it.parameterTypes[0] == ChequeScreen.ViewState::class.java }
        method.isAccessible = true
        return method.invoke(presenter, state, action) as Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?>
    }

    @Test
    fun aLoadedUnratedChequeOpensTheRatingSheetOnlyWhenAskedTo() {
        // With the flag on, loading an unrated cheque ends loading and opens the default sheet,
        // which holds the rating form for "c1" with no rating yet.
        val (asked, _) = reduce(presenter(true), initial, UpdateLceState(LceStateGeneric.content(cheque(null))))
        assertFalse(asked.isLoading)
        assertEquals(
            ChequeScreen.DialogBottom.DialogDefault(ChequeScreen.EvaluationDialogBottom("c1", null)),
            asked.dialogBottom
        )

        // A cheque already rated 4 opens no sheet even with the flag on, and an unrated one opens
        // none with the flag off.
        val (rated, _) = reduce(presenter(true), initial, UpdateLceState(LceStateGeneric.content(cheque(4))))
        assertNull(rated.dialogBottom)
        val (notAsked, _) = reduce(presenter(false), initial, UpdateLceState(LceStateGeneric.content(cheque(null))))
        assertNull(notAsked.dialogBottom)
    }

    @Test
    fun aLowServiceRatingAsksForFeedbackAndAHighOneClosesTheSheet() {
        val presenter = presenter(false)
        // The sheet starts in its loading variant, and the saved rating then decides what replaces
        // it.
        val shown = initial.copy(cheque = cheque(null), dialogBottom = ChequeScreen.DialogBottom.DialogIsLoading)

        // A rating of 2 lies within 1 to 3, so the feedback form follows; 5 is above that range
        // and closes the sheet.
        val (low, _) = reduce(presenter, shown, UpdateEvaluationService(LceStateGeneric.content(2)))
        assertEquals(ChequeScreen.DialogBottom.DialogFeedBackForm, low.dialogBottom)
        val (high, _) = reduce(presenter, shown, UpdateEvaluationService(LceStateGeneric.content(5)))
        assertNull(high.dialogBottom)

        // Feedback closes the sheet and opens the message form.
        val (afterFeedback, command) = reduce(presenter, low, RatingDialogFeedbackClicked)
        assertNull(afterFeedback.dialogBottom)
        // The feedback click must return a command, or the !! throws. Running the command invokes
        // the router's push lambda, and single() fails unless exactly one route was pushed.
        command!!.invoke()
        assertTrue(pushed.single() is SparRoute.AuthorizedSendMessage)
    }

    companion object {
        /**
         * Builds a dynamic proxy for an interface, and every call on it, toString included, throws
         * an UnsupportedOperationException naming the method.
         */
        fun <T> unusedProxy(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                throw UnsupportedOperationException(method.name)
            })
    }
}
