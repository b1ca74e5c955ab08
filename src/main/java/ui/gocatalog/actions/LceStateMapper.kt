/*
 * Localizes the error part of an LceStateGeneric using the presenter's resourceReader.
 */
package ui.gocatalog.actions

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogPresenter

class LceStateMapper(
  val presenter: GoCatalogPresenter,
  val kind: Int
) : kotlin.jvm.functions.Function1<LceStateGeneric<*, *>, Any> {
  /**
   * Every kind, including the default, runs the same localization, so kind has no effect on the
   * result. Because generics are erased, the cast to a Throwable error type is not checked when
   * the cast itself runs. A non-Throwable error can only fail later, wherever it is first used as
   * a Throwable.
   */
  override fun invoke(p1: LceStateGeneric<*, *>): Any = when(kind) {
    0 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
    1 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
    2 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
    3 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
    4 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
    5 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
    6 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
    else -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
  }
}
