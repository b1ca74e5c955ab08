/*
 * Converts an LceStateGeneric with a Throwable error by calling localizeErrorState with the
 * SetsPresenter's resourceReader.
 */
package app.mvi.actions

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.SetsPresenter

class LceStateMapper<in S, out T>(
  val next: SetsPresenter,
  val discriminator: Int
) : (S) -> T {

  @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
  override fun invoke(source: S): T {
    // Every discriminator value runs the same conversion, so the output depends only on the input
    // state.
    return when (discriminator) {
      0 -> (source as LceStateGeneric<*, Throwable>).localizeErrorState(next.resourceReader)
      1 -> (source as LceStateGeneric<*, Throwable>).localizeErrorState(next.resourceReader)
      else -> (source as LceStateGeneric<*, Throwable>).localizeErrorState(next.resourceReader)
    } as T
  }
}
