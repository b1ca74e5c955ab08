/*
 * Turns an untyped LceState into one whose error is localized through a FavoritesPresenter's
 * resource reader. It is a plain (Any?) -> Any? function, which ActionMapper variants 12 and 20
 * wrap for Rx.
 */
package app.functions

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesPresenter

// Every variant localizes the error of the given state with the presenter's resource reader.
class LceStateMapper(val presenter: FavoritesPresenter, val variant: Int) : (Any?) -> Any? {
    /**
     * The input must be a non-null LceState, or the cast throws. The variant has no effect on the
     * result.
     */
    override operator fun invoke(p1: Any?): Any? {
        val generic = p1 as LceState<*>
        return when (variant) {
            0 -> generic.localizeErrorState(presenter.resourceReader)
            1 -> generic.localizeErrorState(presenter.resourceReader)
            2 -> generic.localizeErrorState(presenter.resourceReader)
            else -> generic.localizeErrorState(presenter.resourceReader)
        }
    }
}
