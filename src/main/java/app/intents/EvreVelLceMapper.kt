/*
 * Maps one LceState to its error-localized form through the presenter's resourceReader, taking the
 * same path for every kind.
 */
package app.intents

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.EvreVelPresenter

class EvreVelLceMapper(val presenter: EvreVelPresenter, val kind: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        // A null or non-LceState obj fails this cast, because LceState<*> is non-nullable.
        val state = obj as LceState<*>
        return when(kind) {
            0 -> state.localizeErrorState(presenter.resourceReader)
            1 -> state.localizeErrorState(presenter.resourceReader)
            else -> state.localizeErrorState(presenter.resourceReader)
        }
    }
}
