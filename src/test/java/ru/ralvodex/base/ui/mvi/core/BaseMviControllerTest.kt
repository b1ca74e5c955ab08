/*
 * Runs a real Conductor controller inside a Robolectric activity to check how BaseMviController
 * hands presenter states to its renderers and to render. The presenter adds every emitted number
 * to an integer state and runs on trampoline schedulers, so each emission is reduced and rendered
 * before onNext returns. The controller records what its renderer and its own render received, and
 * the test compares both lists after one addition.
 */
package ru.ralvodex.base.ui.mvi.core

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class BaseMviControllerTest {

    /**
     * Trampoline runs each task on the current thread in order, which keeps the whole pipeline
     * synchronous in the test.
     */
    object TestSchedulers : AppSchedulers {
        override val ioScheduler = Schedulers.trampoline()
        override val computationScheduler = Schedulers.trampoline()
        override val mainThreadScheduler = Schedulers.trampoline()
    }

    class AddingPresenter(private val additions: Observable<Int>) :
        BaseDispatchingMviPresenter<CounterController, Int, Int>(TestSchedulers) {
        override fun initialState() = 0
        /**
         * The controller's subject is the only intent source; each number it emits becomes one
         * action.
         */
        override fun getIntents(): List<Observable<out Int>> = listOf(intent { additions })
        /**
         * Returns no command, so the state is just the running sum: 0 at first, then 5.
         */
        override fun reduce(previousState: Int, action: Int): Pair<Int, Command<Int>?> =
            previousState + action to null
    }

    /**
     * Records each old and new state pair it receives. The first render has no previous state, so
     * the recorded old state may be null.
     */
    class RecordingRenderer<S>(private val calls: MutableList<Pair<S?, S>>) : StateRenderer<S> {
        override fun render(oldState: S, newState: S) {
            calls += oldState to newState
        }
        override fun dispose() {}
        override fun bindView(view: View) {}
    }

    class CounterController(args: Bundle) : BaseMviController<Int, CounterController, AddingPresenter>(args) {
        val additions = PublishSubject.create<Int>()
        val renderedByRenderer = mutableListOf<Pair<Int?, Int>>()
        val rendered = mutableListOf<Pair<Any?, Int>>()

        override fun createPresenter() = AddingPresenter(additions)

        override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
            val root = FrameLayout(container.context)
            // A one-method interface, so a lambda returning a bare frame serves as the binding.
            return ViewBinding { root }
        }

        override fun createRenderers(): List<StateRenderer<Int>> = listOf(RecordingRenderer(renderedByRenderer))

        override fun render(state: Int) {
            // stateHolder is read before the new state is recorded; the test expects it to still
            // hold the previous state, and null on the first render.
            rendered += stateHolder to state
        }
    }

    @After
    fun tearDown() {
        // Toothpick scopes are static, so each test starts with none open.
        Toothpick.reset()
    }

    @Test
    fun presenterStatesReachTheRenderersWithThePreviousStateAndThenRender() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val router = Conductor.attachRouter(activity, activity.findViewById<ViewGroup>(android.R.id.content)!!, null)
        // The controller reads its parent scope from this argument.
        val controller = CounterController(Bundle().apply { putString("parent_scope", "FOREGROUND_APP_SCOPE") })
        router.setRoot(RouterTransaction.with(controller))
        // setRoot posts its work; idling the main looper attaches the controller and delivers the
        // initial state 0.
        shadowOf(Looper.getMainLooper()).idle()

        controller.additions.onNext(5)

        // The first render has no previous state, then 0 to 5 follows the addition.
        assertEquals(listOf(null to 0, 0 to 5), controller.renderedByRenderer)
        assertEquals(listOf(null to 0, 0 to 5), controller.rendered)
    }
}
