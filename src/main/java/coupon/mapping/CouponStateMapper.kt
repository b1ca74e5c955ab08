/*
 * Localizes the error carried by a loading state through the presenter's resource reader, packaged
 * as a function from state to state.
 */
package coupon.mapping

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.CouponPresenter
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState

class CouponStateMapper(
    @JvmField val presenter: CouponPresenter,
    // Selects which mapping this instance performs; both variants behave the same.
    @JvmField val kind: Int
) : Function1<LceStateGeneric<*, *>, LceStateGeneric<*, *>> {
    /**
     * Because of erasure, these casts check only the LceStateGeneric class, not its type
     * arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: LceStateGeneric<*, *>): LceStateGeneric<*, *> = when (kind) {
        0 -> (state as LceStateGeneric<Any?, Throwable>).localizeErrorState(presenter.resourceReader)
        else -> (state as LceStateGeneric<Any?, Throwable>).localizeErrorState(presenter.resourceReader)
    }
}
