/*
 * Defines the screen's state: the active filter, the bonuses shown (null until the first list
 * arrives) and the LCE state. The view's only own intent signals that it was created.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter

object BonusesHistoryScreen {
  data class ViewState(
    val filter: Filter,
    val bonusesHistoryList: List<Bonus>?,
    val lceState: LceState<*>
  )

  interface View : MviView<ViewState> {
    fun viewCreatedIntent(): Observable<Unit>
  }
}
