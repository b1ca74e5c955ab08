/*
 * Checks the Rx extension functions on small fixed streams with the test observer. Every
 * subscription here runs on the calling thread, with no scheduler involved.
 */
package ru.ralvodex.base.core.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class ObservableExtensionsTest {

    @Test
    fun mergeWithActionRunsTheActionOnEachSubscriptionAndEmitsTheItemItReturns() {
        var runs = 0
        val stream = Observable.just(1, 2).mergeWithAction { runs += 1 }

        // The action is deferred: building the stream runs nothing, and each of the two
        // subscriptions below runs it once.
        assertEquals(0, runs)
        stream.test().assertValues(1, 2).assertComplete()
        stream.test().assertValues(1, 2)
        assertEquals(2, runs)
        // a screen's first load: the action returned joins the stream
        Observable.just("a").mergeWithAction { "refresh" }.test().assertValues("a", "refresh")
    }

    @Test
    fun failingActionFailsTheStream() {
        val error = IllegalStateException()
        // The subject never emits, yet the stream still fails, so the action runs when the stream
        // is subscribed to, not when an item arrives.
        PublishSubject.create<Int>().mergeWithAction { throw error }.test().assertError(error)
    }

    @Test
    fun distinctFieldChangesSkipsNullsAndRepeats() {
        data class State(val field: String?, val other: Int)

        // Nulls are dropped and a value passes only when it differs from the last non-null one.
        // The fields null, a, a (only other changed), null, b, a give a, b, a.
        Observable.just(State(null, 1), State("a", 1), State("a", 2), State(null, 3), State("b", 3), State("a", 3))
            .distinctFieldChanges { it.field }
            .test()
            .assertValues("a", "b", "a")
    }

    @Test
    fun doOnFirstSeesOnlyTheFirstItemOfEachSubscription() {
        val seen = mutableListOf<Int>()
        val stream = Observable.just(1, 2, 3).doOnFirst { seen += it }

        stream.test().assertValues(1, 2, 3)
        stream.test()
        // Each subscription reports its own first item, so two subscriptions record 1 twice.
        assertEquals(listOf(1, 1), seen)
    }
}
