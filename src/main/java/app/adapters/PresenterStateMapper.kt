/*
 * Maps an LCE state to a copy whose error is localized through the given presenter's
 * resourceReader, for use as a mapping step in a stream.
 */
package app.adapters

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchPresenter

// Localizes the error of an LCE state with the presenter's resources.
class PresenterStateMapper(val presenter: SearchPresenter, val kind: Int) : Function1<LceStateGeneric<*, *>, LceStateGeneric<*, *>> {

  /**
   * Both kind branches do the same thing. The cast to a Throwable error type is unchecked at
   * runtime because of erasure, so the caller must make sure the state's error really is a
   * Throwable.
   */
  override fun invoke(p1: LceStateGeneric<*, *>): LceStateGeneric<*, *> {
    return when (kind) {
     0 -> {
       (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
     }
     else -> {
       (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
     }
    }
  }
}
