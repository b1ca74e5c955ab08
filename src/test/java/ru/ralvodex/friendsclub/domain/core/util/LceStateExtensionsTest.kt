/*
 * Checks the Rx extensions that turn a Single, Completable or Observable into a stream of
 * LceStateGeneric. Each stream starts with a loading state. It then gives one content state per
 * value, or Unit content once a Completable finishes. A failure becomes an error state, and the
 * stream then completes instead of erroring.
 */
package ru.ralvodex.friendsclub.domain.core.util

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.domain.entities.LceStateGeneric

class LceStateExtensionsTest {

    @Test
    fun singleGivesLoadingThenItsValueAsContent() {
        // assertComplete holds here: the stream ends after the two states.
        val states = Single.just(5).singleToLceState { it }.test().assertComplete().values()

        assertEquals(listOf(LceStateGeneric.loading<Int>(), LceStateGeneric.content(5)), states)
        assertFalse(states[0].isContent)
        assertTrue(states[1].isContent)
        assertEquals(5, states[1].requireContent())
    }

    @Test
    fun failedSingleEndsInErrorStateInsteadOfFailing() {
        val error = IllegalStateException("boom")

        // A failed source must not error the stream. assertNoErrors together with assertComplete
        // shows the failure arrives as a value.
        val states = Single.error<Int>(error).singleToLceState { it }.test()
            .assertNoErrors()
            .assertComplete()
            .values()

        assertEquals(2, states.size)
        assertTrue(states[0].isLoading)
        assertTrue(states[1].isError)
        assertFalse(states[1].isContent)
        // The error state carries the same exception instance that the Single failed with.
        assertEquals(error, states[1].error)
    }

    @Test
    fun completableGivesUnitContentOnceDoneAndErrorWhenFailed() {
        Completable.complete().completableToLceState { it }.test()
            .assertValues(LceStateGeneric.loading(), LceStateGeneric.content(Unit))

        val error = RuntimeException()
        Completable.error(error).completableToLceState { it }.test()
            .assertComplete()
            .assertValueAt(1) { it.error == error && !it.isLoading }
    }

    @Test
    fun observableGivesEachItemItsOwnContentState() {
        Observable.just("a", "b").observableToLceState { it }
            .test()
            .assertValues(
                LceStateGeneric.loading(),
                LceStateGeneric.content("a"),
                LceStateGeneric.content("b")
            )
    }
}
