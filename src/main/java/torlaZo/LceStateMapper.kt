/*
 * Turns an LceState into an LceStateGeneric whose error is a String, by localizing the error
 * through the presenter's resourceReader. Implementing Function1 lets RxFunctionAdapter type 0
 * cast to and call it.
 */
package torlaZo

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsPresenter

class LceStateMapper(val presenter: ReplacementOptionsPresenter, val type: Int): Function1<LceState<*>, LceStateGeneric<*, String>?> {
    override fun invoke(state: LceState<*>): LceStateGeneric<*, String>? {
        // Each branch makes the same call, so the value of type never changes the result.
        return when (type) {
            0 -> state.localizeErrorState(presenter.resourceReader)
            1 -> state.localizeErrorState(presenter.resourceReader)
            else -> state.localizeErrorState(presenter.resourceReader)
        }
    }

}
