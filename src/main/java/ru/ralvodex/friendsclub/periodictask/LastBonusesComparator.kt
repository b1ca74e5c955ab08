/*
 * Orders bonuses by actualStart, earliest first; compareValues puts a null start first.
 */
package ru.ralvodex.friendsclub.periodictask

import java.util.Comparator
import ru.ralvodex.friendsclub.domain.entities.history.Bonus

class LastBonusesComparator : Comparator<Bonus> {
    override fun compare(a: Bonus, b: Bonus) = compareValues(a.actualStart, b.actualStart)
}
