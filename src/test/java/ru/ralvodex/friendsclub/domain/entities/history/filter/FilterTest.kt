/*
 * Checks Filter.predicate on bonuses. A Concrete period includes both its start and end dates. A
 * bonus dated outside the period, or from a partner missing from the set, is dropped.
 * Filter.DEFAULT lets any bonus through.
 */
package ru.ralvodex.friendsclub.domain.entities.history.filter

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.domain.entities.history.Bonus

class FilterTest {

    /**
     * Only the date and the partner id vary. Every other Bonus field is fixed.
     */
    private fun bonus(date: LocalDate?, partnerId: String) =
        Bonus("1", date, "10", null, "c1", "campaign", partnerId, null)

    @Test
    fun concretePeriodKeepsBothEndsAndTheChosenPartnersOnly() {
        val filter = Filter(Period.Concrete, LocalDate.of(2024, 3, 1), LocalDate.of(2024, 3, 31), setOf("p1"))

        assertTrue(filter.predicate(bonus(LocalDate.of(2024, 3, 1), "p1")))
        assertTrue(filter.predicate(bonus(LocalDate.of(2024, 3, 31), "p1")))
        // April 1 is one day past the end date, so the period ends at March 31 inclusive.
        assertFalse(filter.predicate(bonus(LocalDate.of(2024, 4, 1), "p1")))
        assertFalse(filter.predicate(bonus(LocalDate.of(2024, 3, 10), "p2")))
        // a bonus without a date passes the period but still faces the partner check
        assertTrue(filter.predicate(bonus(null, "p1")))
        assertFalse(filter.predicate(bonus(null, "p2")))
    }

    @Test
    fun defaultFilterKeepsEverything() {
        assertTrue(Filter.DEFAULT.predicate(bonus(LocalDate.of(2001, 1, 1), "any")))
    }
}
