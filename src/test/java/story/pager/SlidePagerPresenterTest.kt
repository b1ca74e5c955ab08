/*
 * Builds a SlidePagerPresenter whose collaborators do nothing: schedulers run inline, the router
 * and analytics are empty, and both models are proxies that throw on any call. The tests call the
 * presenter's reduce and initialState through reflection, and ActionsReducer's helpers directly.
 * reduce returns the next ViewState and an optional command, and invoking the command shows which
 * action follows. Because the model proxies throw, a passing test also shows these paths never
 * touch StoriesModel or DeeplinksModel.
 */
package story.pager

import android.app.Application
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.stories.StoriesModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

/**
 * The story pager's slide rules: the countdown that moves to the next slide, paging past the last
 * slide into the next story, and when the slide timer may run.
 */
class SlidePagerPresenterTest {

    private val presenter = SlidePagerPresenter(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        object : Router<Route, RouteContext> {
            override fun push(route: Route, context: RouteContext?, force: Boolean): () -> Unit = {}
            override fun replace(route: Route, context: RouteContext?): () -> Unit = {}
            override fun setRoot(route: Route, context: RouteContext?): () -> Unit = {}
            override fun popTo(route: Route): () -> Unit = {}
            override fun popToRoot(): () -> Unit = {}
            override fun back(): () -> Unit = {}
            override fun hasRoute(route: Route): Boolean = false
            override fun navigationCommand(route: Route, removeWhere: (String) -> Boolean): () -> Unit = {}
        },
        unusedProxy(StoriesModel::class.java),
        SlidePagerScreen.Params(7, "scope", null, false, null),
        unusedProxy(DeeplinksModel::class.java),
        object : AnalyticsService {
            override fun setUserProperty(property: String, value: String) {}
            override fun setUserId(userId: String) {}
            override fun logEvent(event: Event, properties: Map<String, String>) {}
            override fun initialize(application: Application) {}
        }
    )

    /**
     * A reducer over the same presenter, used for the timer and story-entry helpers.
     */
    private val reducer = ActionsReducer(presenter)

    /**
     * Only the id and duration are set; every other slide field is null.
     */
    private fun slide(id: Int, duration: Long) =
        Story.Slide(id, null, duration, null, null, null, null, null, null)

    /**
     * Story 7 has two slides of 3000 and 5000 ms; the last argument, 8, is the story fetched after
     * it, as the retry in the second test shows.
     */
    private val story = Story(7, null, false, listOf(slide(1, 3000), slide(2, 5000)), false, null, 8)

    @Suppress("UNCHECKED_CAST")
    private fun reduce(
        state: SlidePagerScreen.ViewState,
        action: ScreenActions
    ): Pair<SlidePagerScreen.ViewState, (() -> ScreenActions?)?> {
        // Matching on the first parameter type keeps any other method named reduce from being
        // picked.
        val method = SlidePagerPresenter::class.java.declaredMethods
            .first { it.name == "reduce" && it.parameterTypes[0] == SlidePagerScreen.ViewState::class.java }
        // Lets invoke reach the method whatever its visibility.
        method.isAccessible = true
        return method.invoke(presenter, state, action) as Pair<SlidePagerScreen.ViewState, (() -> ScreenActions?)?>
    }

    /**
     * initialState is reached the same way, giving the state a freshly opened pager starts from.
     */
    private fun initial(): SlidePagerScreen.ViewState =
        SlidePagerPresenter::class.java.getDeclaredMethod("initialState")
            .apply { isAccessible = true }
            .invoke(presenter) as SlidePagerScreen.ViewState

    @Test
    fun theCountdownMovesToTheNextSlideWhenTheRemainingTimeRunsOut() {
        val shown = initial().copy(story = story, isLoading = false, remainingTime = 200L)

        // 200 − 100 leaves 100, still above zero, so no command follows.
        val (ticked, noCommand) = reduce(shown, ScreenActions.UpdateDuration(100L))
        assertEquals(100L, ticked.remainingTime)
        assertNull(noCommand)

        // 100 − 100 reaches 0, and the returned command yields NextSlide.
        val (done, command) = reduce(ticked, ScreenActions.UpdateDuration(100L))
        assertEquals(0L, done.remainingTime)
        assertEquals(ScreenActions.NextSlide, command!!.invoke())
    }

    @Test
    fun nextSlideAdvancesWithinTheStoryThenLoadsTheNextStory() {
        val first = initial().copy(story = story, index = 0, isLoading = false)

        // The index moves from 0 to 1, and the remaining time resets to the second slide's 5000
        // ms.
        val (second, _) = reduce(first, ScreenActions.NextSlide)
        assertEquals(1, second.index)
        assertEquals(5000L, second.remainingTime)
        assertFalse(second.isLoading)

        // Past the last slide the story is dropped while the next one (id 8) loads.
        val (loading, command) = reduce(second, ScreenActions.NextSlide)
        assertNull(loading.story)
        assertTrue(loading.isLoading)
        // A command is returned, but it yields no action while the next story loads.
        assertNull(command!!.invoke())
        // The next story is now the pending one: a retry fetches it.
        val (_, retry) = reduce(loading, ScreenActions.RefreshClicked)
        assertEquals(ScreenActions.FetchStories(8, false), retry!!.invoke())
    }

    @Test
    fun theTimerRunsOnlyForALoadedSlideWithTimeLeftAndStartsOncePerRequest() {
        val timer = 2 to 5000L
        // With timer (2, 5000), a list holding only 1 is invalid, and (2, 0) is invalid even
        // though 2 is listed: no time is left.
        assertFalse(reducer.isValidDuration(reducer.conductDuration(listOf(1), timer)))
        assertFalse(reducer.isValidDuration(reducer.conductDuration(listOf(2), 2 to 0L)))

        // Listing both 1 and 2 with 5000 ms left is the case the timer may run in.
        val loaded = reducer.conductDuration(listOf(1, 2), timer)
        assertTrue(reducer.isValidDuration(loaded))
        // take(1) ends the otherwise endless interval after its first value, 100.
        assertEquals(listOf(100L), reducer.timerInterval(loaded).take(1).blockingIterable().toList())
        // Another slide loading while the same countdown runs starts no second one.
        assertEquals(0L, reducer.timerInterval(reducer.conductDuration(listOf(1, 2, 3), timer)).count().blockingGet())
    }

    @Test
    fun aStoryReachedByGoingBackOpensOnItsLastSlide() {
        val lce = LceStateGeneric.content(story)
        // Passing the story's own id 7 marks it as reached by going back; -1 does not.
        val (fromPrev, isPrev) = reducer.currentSlide(lce, 7)
        assertTrue(isPrev)
        assertFalse(reducer.currentSlide(lce, -1).second)

        val action = reducer.updateStory(fromPrev to isPrev) as ScreenActions.UpdateStory
        // Applying UpdateStory to a fresh state opens index 1, the last of two slides, with its
        // 5000 ms, already loaded.
        val (state, _) = reduce(initial(), action)
        assertEquals(1, state.index)
        assertEquals(5000L, state.remainingTime)
        assertFalse(state.isLoading)
    }

    companion object {
        /**
         * Any call on the proxy throws UnsupportedOperationException carrying the method's name,
         * so an unexpected use fails the test at once.
         */
        fun <T> unusedProxy(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                throw UnsupportedOperationException(method.name)
            })
    }
}
