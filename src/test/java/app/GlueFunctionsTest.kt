package app

import app.orderdetail.rx.TimerTickFilter
import app.relay.RelayEvents
import app.ticks.TickMapper
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class GlueFunctionsTest {

    /**
     * The click glue pushes (code, value) pairs onto the screen's relay; the screen reads them back
     * by code.
     */
    @Test
    fun emitPushesCodeAndValueOntoTheScreenRelay() {
        val events = PublishRelay.create<Pair<Int, Any>>()
        val seen = events.test()

        RelayEvents.emit(1003, Unit, events)
        RelayEvents.acceptString(9908, "query", events)

        seen.assertValues(1003 to Unit, 9908 to "query")
    }

    /**
     * The bank linkage polling timer asks on the first tick, every third tick and the last one, and
     * each tick that passes asks for the pending id.
     */
    @Test
    fun pollingTimerAsksForThePendingIdOnFirstEveryThirdAndLastTick() {
        val asked = Observable.rangeLong(0L, 8L)
            .filter { TimerTickFilter(7L, 2)(it) as Boolean }
            .map { TickMapper(42, 11)(it) as Int }
            .test()

        asked.assertValues(42, 42, 42, 42)
        assertEquals(listOf(0L, 3L, 6L, 7L), (0L..7L).filter { TimerTickFilter(7L, 2)(it) as Boolean })
    }
}
