/*
 * Returns a new list holding only the items that filter.predicate accepts. Kind 0 reads the input
 * as bonuses, and every other kind reads it as purchases.
 */
package app.history.sync

import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter

class ListFilterFunction(val filter: Filter, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> (p1 as List<Bonus>).filter { filter.predicate(it) }
    1 -> (p1 as List<Purchase>).filter { filter.predicate(it) }
    else -> {
      (p1 as List<Purchase>).filter { filter.predicate(it) }
    }
  }
}
