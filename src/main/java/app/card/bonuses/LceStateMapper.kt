/*
 * Passes an LceState, together with the presenter's resource reader, to localizeErrorState and
 * returns that result, so it can be used wherever a one-argument Kotlin function is expected.
 */
package app.card.bonuses

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.BonusesTransferPresenter
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState

class LceStateMapper(val presenter: BonusesTransferPresenter, val kind: Int) : Function1<LceState<*>, Any> {

    /**
     * Every kind value, including any outside 0 to 4, gives the same localizeErrorState result,
     * and the presenter's reader is read again on each call.
     */
    override fun invoke(p1: LceState<*>): Any = when (kind) {
        0 -> p1.localizeErrorState(presenter.resourceReader)
        1 -> p1.localizeErrorState(presenter.resourceReader)
        2 -> p1.localizeErrorState(presenter.resourceReader)
        3 -> p1.localizeErrorState(presenter.resourceReader)
        4 -> p1.localizeErrorState(presenter.resourceReader)
        else -> p1.localizeErrorState(presenter.resourceReader)
    }
}
