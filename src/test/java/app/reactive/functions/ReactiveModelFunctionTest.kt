package app.reactive.functions

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel

@RunWith(RobolectricTestRunner::class)
class ReactiveModelFunctionTest {

    private val schedulers = object : AppSchedulers {
        override val ioScheduler: Scheduler = Schedulers.trampoline()
        override val computationScheduler: Scheduler = Schedulers.trampoline()
        override val mainThreadScheduler: Scheduler = Schedulers.trampoline()
    }

    /** Adds each request to the running total. */
    private inner class SumModel : ReactiveModel<Int, Int, Int>(0, schedulers) {
        override fun act(request: Int, state: Int): Observable<out Int> = Observable.just(request)
        override fun reduce(previousState: Int, action: Int): Int = previousState + action
    }

    /**
     * The model's request step acts on the state it holds, reduces each action against it and
     * keeps the result, so the next request builds on it.
     */
    @Test
    fun requestStepReducesOnTheStateLeftByThePreviousRequest() {
        val step = ReactiveModelFunction(SumModel(), 0)

        (step.invoke(2) as Observable<Any>).test().assertValues(2)
        (step.invoke(3) as Observable<Any>).test().assertValues(5)
    }
}
