/*
 * Localizes the error inside an LceState with the presenter's resource reader. Kind 0 wraps the
 * localized state in UpdateSyncState, and any other kind returns it as is.
 */
package app.ui.mapping

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.card.mvi.info.CardInfoPresenter
import ru.ralvodex.friendsclub.ui.card.mvi.info.UpdateSyncState
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState

class CardInfoStateMapper(val presenter: CardInfoPresenter,
                          val kind: Int) : (Any?) -> Any? {
  override operator fun invoke(p1: Any?): Any? {
    val state = p1 as LceState<*>
    return when(kind) {
      0 -> {
        return UpdateSyncState(state.localizeErrorState(presenter.resourceReader))
      }
      else -> {
        return state.localizeErrorState(presenter.resourceReader)
      }
    }
  }
}
