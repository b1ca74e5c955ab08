/*
 * Runs the slide pager's auto-advance timer around the position stored in
 * presenter.timerResetRelay: mode 1 tests whether to start, mode 0 clears the position, and other
 * modes store it and return the tick stream.
 */
package app.ui.binding

import app.ui.goCategory.ValueMapFunction
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1
import story.pager.SlidePagerPresenter

class SlidePagerIntervalMapper(
    private val presenter: SlidePagerPresenter,
    private val mapper: Int
) : Function1<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any): Any = when (mapper) {
        1 -> {
            val (slides, timing) = t as Pair<List<Int>, Pair<Int, Long>>
            val (position, duration) = timing
            // Start a timer only for a timed slide that is not already running
            slides.contains(position) && duration > 0 &&
                presenter.timerResetRelay.value != position
        }
        0 -> {
            // Clearing to -1 lets the != check in mode 1 pass again for whatever position was
            // stored before.
            presenter.timerResetRelay.accept(-1)
            Unit
        }
        else -> {
            val (position, duration) = (t as Pair<*, Pair<Int, Long>>).second
            presenter.timerResetRelay.accept(position)
            // Emits 1 to duration every 300 ms starting at once, so duration 4 ticks at 0, 300,
            // 600 and 900 ms; an emission from timerRelay ends it early.
            Observable.intervalRange(1, duration, 0, 300, TimeUnit.MILLISECONDS).map(ValueMapFunction(
                EventMapper(2), 20
            )
            ).takeUntil(presenter.timerRelay)
        }
    }
}
