/*
 * Chooses, by index, which stream the presenter exposes to a shop-select view. Index 0 gives the
 * model's loading state, index 1 gives its filtered and mapped state changes, and any other index
 * gives presenter.relay, which ShopSelectCallback feeds with Unit. The view argument is not read,
 * and each branch is cast to Observable<Any>.
 */
package shop.select

import com.selsalix.domain_price_checker.shop_select.ShopsModelImpl
import com.selsalix.domain_price_checker.shop_select.ShopsModelImplDistinctFilter
import com.selsalix.domain_price_checker.shop_select.ShopsModelImplDistinctMapper
import com.selsalix.ui_price_checker.ShopSelectPresenter
import com.selsalix.ui_price_checker.shop_select.ShopSelectScreen
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ObservableFilterPredicate
import ru.ralvodex.base.core.util.ObservableMapFunction

@Suppress("UNCHECKED_CAST")
class ShopSelectIntentBinder(val presenter: ShopSelectPresenter, val index: Int) {
    fun bind(view: ShopSelectScreen.View): Observable<Any> =
            when (index) {
                // Both model branches throw ClassCastException if shopsModel is not a
                // ShopsModelImpl.
                0 -> (presenter.shopsModel as ShopsModelImpl).shopsLoadingState as Observable<Any>
                // Emits only distinct changes of one field of the model state
                1 -> (presenter.shopsModel as ShopsModelImpl).stateChanges
                        .filter(ObservableFilterPredicate(ShopsModelImplDistinctFilter()))
                        .map(ObservableMapFunction(ShopsModelImplDistinctMapper()))
                        .distinctUntilChanged() as Observable<Any>
                else -> presenter.relay as Observable<Any>
            }
}
