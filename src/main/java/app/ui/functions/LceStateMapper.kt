/*
 * Localizes the error of a load state using the resource reader of the address search presenter.
 */
package app.ui.functions

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchPresenter

class LceStateMapper(val presenter: AddressSearchPresenter, val kind: Int) :
    (LceState<*>) -> Any? {
    override fun invoke(p1: LceState<*>): Any? {
        // Both branches do the same work, so every kind yields the same localized state.
        return when (kind) {
            0 -> p1.localizeErrorState(presenter.resourceReader)
            else -> p1.localizeErrorState(presenter.resourceReader)
        }
    }
}
