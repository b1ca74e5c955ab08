/*
 * A one-argument function whose behaviour is chosen by index. Index 0 wraps a loading-state value
 * in ShopsStateUpdated after localizing its error; any other index takes a Long and pushes Unit
 * into presenter.relay.
 */
package shop.select

import com.selsalix.ui_price_checker.ShopSelectPresenter
import com.selsalix.ui_price_checker.ShopsStateUpdated
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState

@Suppress("UNCHECKED_CAST")
class ShopSelectCallback(val presenter: ShopSelectPresenter, val index: Int): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
            when (index) {
                // A ClassCastException is thrown if the argument is not of the expected type for
                // its index.
                0 -> ShopsStateUpdated((p1 as LceStateGeneric<Any?, Throwable>).localizeErrorState(presenter.resourceReader))
                else -> (p1 as Long).let { presenter.relay.accept(Unit) }
            }
}
