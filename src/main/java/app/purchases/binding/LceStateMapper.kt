/*
 * Wraps an LceStateGeneric, after localizeErrorState with the presenter's resourceReader, into a
 * purchases action: UpdateLceState for type 0 and TemplatesFetched for every other type.
 */
package app.purchases.binding

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesPresenter
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.TemplatesFetched
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.UpdateLceState

class LceStateMapper(
    val presenter: PurchasesPresenter,
    val type: Int
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        // Any other input throws ClassCastException. The narrower casts below are unchecked
        // because generic arguments are erased, so they never fail here.
        val lceState = p1 as LceStateGeneric<*, *>
        return when (type) {
            0 -> UpdateLceState((lceState as LceStateGeneric<Unit, Throwable>).localizeErrorState(presenter.resourceReader))
            else -> TemplatesFetched((lceState as LceStateGeneric<Any, Throwable>).localizeErrorState(presenter.resourceReader))
        }
    }
}
