/*
 * Converts a loading/content/error state into a form that uses the search presenter's
 * resourceReader. Each instance is bound to one mode at construction, so every call on it takes
 * the same branch.
 */
package app.shop.search

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchPresenter

// Maps an LCE state with the presenter's resources; mode 4 uses mapErrorState, all others localizeErrorState.
internal class LceStateSelector(private val presenter: GoSearchPresenter, private val mode: Int) : Function1<LceStateGeneric<*, *>, Any?> {
    /**
     * The cast to a Throwable error type is unchecked because of type erasure. A state with
     * another error type is therefore not rejected at this point.
     */
    override fun invoke(p1: LceStateGeneric<*, *>) = when (mode) {
        // Every mode except 4, including negative values, reaches localizeErrorState.
        0 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        1 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        2 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        3 -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        4 -> (p1 as LceStateGeneric<*, Throwable>).mapErrorState(presenter.resourceReader)
        else -> (p1 as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
    }
}
