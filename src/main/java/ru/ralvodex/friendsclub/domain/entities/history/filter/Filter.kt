/*
 * Decides whether a purchase or bonus belongs in the history view: an item passes only if its
 * partner matches partnerIds and its date lies in the chosen Period. Relative periods are measured
 * from today's date at call time, with weeks numbered by the default locale's rules.
 */
package ru.ralvodex.friendsclub.domain.entities.history.filter

import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.WeekFields
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.domain.entities.history.Purchase

data class Filter(
    val period: Period,
    val concretePeriodStart: LocalDate,
    val concretePeriodEnd: LocalDate,
    val partnerIds: Set<String>
) {
    /**
     * An empty set means no partner restriction, so every partner passes.
     */
    private fun partnersPredicate(partnerId: String): Boolean =
        if (partnerIds.isNotEmpty()) partnerIds.contains(partnerId) else true

    private fun periodPredicate(date: LocalDate): Boolean {
        return when {
            period == Period.Nothing -> {
                true
            }
            period == Period.ThisWeek -> {
                val now = LocalDate.now()
                val nowWeekOfYear = now.get(WeekFields.of(Locale.getDefault()).weekOfYear())
                val weekOfYear = date.get(WeekFields.of(Locale.getDefault()).weekOfYear())
                // Comparing the year as well as the week number keeps the same week of another
                // year out; the days of a week that straddles New Year are treated as different
                // weeks.
                now.year == date.year && nowWeekOfYear == weekOfYear
            }
            period == Period.ThisMonth -> {
                val now = LocalDate.now()
                now.year == date.year && now.month == date.month
            }
            period == Period.LastWeek -> {
                val lastWeek = LocalDate.now().minusWeeks(1)
                val prevWeekWeekOfYear = lastWeek.get(WeekFields.of(Locale.getDefault()).weekOfYear())
                val weekOfYear = date.get(WeekFields.of(Locale.getDefault()).weekOfYear())
                lastWeek.year == date.year && prevWeekWeekOfYear == weekOfYear
            }
            period == Period.LastMonth -> {
                val lastMonth = LocalDate.now().minusMonths(1)
                lastMonth.year == date.year && lastMonth.month == date.month
            }
            period == Period.Concrete -> {
                // Both ends are inclusive; if start is after end, no date matches.
                date <= concretePeriodEnd && date >= concretePeriodStart
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun predicate(purchase: Purchase): Boolean =
        partnersPredicate(purchase.partnerId) && periodPredicate(purchase.date.toLocalDate())

    fun predicate(bonus: Bonus): Boolean {
        val date = bonus.dateCreated
        // A bonus with no creation date counts as inside any period, so only the partner check
        // applies to it.
        return partnersPredicate(bonus.partnerId) && (date == null || periodPredicate(date))
    }

    companion object {
        /**
         * Period.Nothing ignores both dates, so these only fill the fields; they are fixed when
         * the companion is first loaded.
         */
        val DEFAULT: Filter =
            Filter(
                period = Period.Nothing,
                concretePeriodStart = LocalDate.now(),
                concretePeriodEnd = LocalDate.now(),
                partnerIds = emptySet()
            )
    }
}
