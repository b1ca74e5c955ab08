/*
 * Localizes the error of an incoming LceStateGeneric with the presenter's resource reader. Kind 0
 * returns that result as is, and any other kind wraps it in UpdateLceState.
 */
package app.ui.cheque

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.PurchaseChequePresenter
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.UpdateLceState

internal class ChequeLceMapper(val presenter: PurchaseChequePresenter, val kind: Int) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        val lceState = state as LceStateGeneric<*, *>
        return when (kind) {
            0 -> {
                (lceState as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
            }
            else -> {
                // Example: kind 1 yields UpdateLceState holding the localized state, where kind 0
                // would have returned the localized state itself.
                UpdateLceState(
                    (lceState as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
                )
            }
        }

    }

}
