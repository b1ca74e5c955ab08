/*
 * Converts an incoming LceStateGeneric into its localized-error form using the presenter's
 * resource reader, for use as a stream mapping function.
 */
package app.mvi.intent

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.DeliveryContactPresenter

public class DeliveryLceMapper(val presenter: DeliveryContactPresenter, val kind: Int) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        // Any input that is not an LceStateGeneric throws ClassCastException here, before kind is
        // looked at.
        val lceState = state as LceStateGeneric<*, *>
        val error = when (kind) {
            0 -> (lceState as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
            1 -> (lceState as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
            else -> (lceState as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
        }
        return error
    }

}
