/*
 * Bridges one target object of unknown type to several Rx callback interfaces and to the
 * pull-to-refresh listener, with an integer kind choosing which mapping runs. The method the
 * caller invokes decides the path. The two-argument apply, accept and onRefresh ignore the kind
 * and each assume one fixed target type, while the one-argument apply and test switch on the kind.
 * Most branches expect a SaleEventMapper, whose own kind is separate from this adapter's, so the
 * two numbers together fix the result. A null target, or one of the wrong type, fails with an
 * exception at the first cast.
 */
package app.productlist.mapping

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.combine.CombineFunction
import app.dispatch2.CouponStateMapper
import app.dispatch4.DispatchFunction
import app.dispatch4.PersonalPromotionSaver
import app.dispatch4.SaleListMapper
import app.mapping4.ConfigurableMapper
import app.relay.RelayEvents as RelayUtils
import app.sale.presenter.ScreenActionMapper

import go.productlist.OpenCategory
import go.productlist.PickAddressDialogButton
import go.productlist.ProductDecrementEvent
import go.productlist.ProductItemSelectedEvent
import go.productlist.ProductListState

import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.entities.sale.SalesSet
import ru.ralvodex.friendsclub.ui.sale.mvi.list.CategoryChecked
import ru.ralvodex.friendsclub.ui.sale.mvi.list.CategoryClick
import ru.ralvodex.friendsclub.ui.sale.mvi.list.FavouriteAction
import ru.ralvodex.friendsclub.ui.sale.mvi.list.FilterAction
import ru.ralvodex.friendsclub.ui.sale.mvi.list.RefreshSales
import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListController
import ru.ralvodex.friendsclub.ui.sale.mvi.list.UpdateCategories
import ru.ralvodex.friendsclub.ui.sale.mvi.list.UpdateCategory

// Adapts [target] to Rx interfaces and the refresh listener; [kind] selects the mapping.
class RxListenerAdapter(val target: Any?, val kind: Int) : Function<Any, Any>,
    Consumer<Any>, Predicate<Any>, BiFunction<Any, Any, Any>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Ignores the kind and always combines the two elements through a CombineFunction target,
     * requiring the combined value to be a PersonalPromotion.
     */
    override fun apply(innerElement1: Any, innerElement2: Any): Any {
        return (this.target as CombineFunction).invoke(innerElement1,
            innerElement2) as PersonalPromotion;
    }

    override fun onRefresh() {
        val adapterSafeClassReference = this.target as SaleListController

        // The indicator is switched off right away rather than when new data arrives. The
        // controller's events relay then receives Unit, emitted with 1 as the first argument.
        adapterSafeClassReference.binding.salesController.setRefreshing(false)
        RelayUtils.emit(1, Unit, adapterSafeClassReference.events)
    }

    /**
     * The nullable cast lets a null element reach the saver, while a non-null element of another
     * type throws.
     */
    override fun accept(t: Any) {
        (this.target as PersonalPromotionSaver).invoke(t as PersonalPromotion?)
    }

    /**
     * Kinds 5, 10, 12, 19, 20 and 26, and any kind above 28, are not listed, so they reach the
     * else branch, which expects a CategoryChecked result. Branches written with return give the
     * same value as those ending in a bare expression.
     */
    override fun apply(t: Any): Any {
        return when (this.kind) {

            0 -> {
                // The standalone cast checks the type and smart-casts the read-only target for the
                // next line. The mapper's result is then discarded and PickAddressDialogButton is
                // returned instead.
                this.target as SaleEventMapper
                this.target.invoke(t)
                PickAddressDialogButton;
            }

            1 -> {
                this.target as ProductListStateReducer
                this.target.invoke(t) as ProductListState;
            }

            2 -> {
                this.target as SaleEventMapper
                this.target.invoke(t) as OpenCategory;
            }

            3 -> {
                this.target as SaleEventMapper
                this.target.invoke(t) as ProductDecrementEvent;
            }

            4 -> {
                this.target as SaleEventMapper;
                this.target.invoke(t) as ProductItemSelectedEvent;
            }

            6 -> {
                this.target as SaleListMapper;
                this.target.invoke(t) as SingleSource<*>;
            }

            7 -> {
                this.target as DispatchFunction;
                this.target.invoke(t) as SingleSource<*>;
            }

            8 -> {
                this.target as ConfigurableMapper
                // Here the ConfigurableMapper must return Unit, so the stream element becomes
                // Unit.
                return this.target.invoke(t) as Unit;
            }

            9 -> {
                this.target as SaleListMapper;
                this.target.invoke(t) as SingleSource<*>;
            }

            11 -> {
                this.target as SaleEventMapper;
                this.target.invoke(t) as Sale;
            }

            13 -> {
                this.target as CouponStateMapper
                this.target.invoke(t) as Sale;
            }

            14 -> {
                this.target as SaleEventMapper;
                // The Boolean result is boxed and passed on as an ordinary element, not used as a
                // filter.
                this.target.invoke(t) as Boolean;
            }

            15 -> {
                this.target as SaleListMapper;
                return this.target.invoke(t) as SingleSource<*>;
            }

            16 -> {
                this.target as SaleEventMapper
                return this.target.invoke(t) as SalesSet;
            }

            17 -> {
                this.target as SaleListMapper;
                this.target.invoke(t) as Sales;
            }

            18 -> {
                this.target as SaleListMapper;
                this.target.invoke(t) as SingleSource<*>;
            }

            21 -> {
                this.target as SaleEventMapper;
                // As with kinds 0 and 25, the mapper runs only for its effect, and a fixed event
                // replaces its result.
                this.target.invoke(t);
                RefreshSales
            }

            22 -> {
                this.target as SaleEventMapper
                return this.target.invoke(t) as FilterAction;
            }

            23 -> {
                this.target as SaleEventMapper;
                return this.target.invoke(t) as FavouriteAction;
            }

            24 -> {
                this.target as ScreenActionMapper;
                return this.target.invoke(t) as UpdateCategory;
            }

            25 -> {
                this.target as SaleEventMapper;
                this.target.invoke(t);
                CategoryClick
            }

            27 -> {
                this.target as SaleEventMapper
                // Only the List type is checked here, not its elements.
                this.target.invoke(t) as List<*>;
            }

            28 -> {
                this.target as SaleEventMapper
                this.target.invoke(t) as UpdateCategories;
            }

            else -> {
                this.target as SaleEventMapper
                this.target.invoke(t) as CategoryChecked;
            }
        }
    }

    /**
     * Every branch casts the mapper result to Boolean, so kinds 10, 20 and all others behave the
     * same. A null or non-Boolean result throws.
     */
    override fun test(t: Any): Boolean {
        return when (this.kind) {
            10 -> {
                this.target as SaleEventMapper;
                return this.target.invoke(t) as Boolean;
            }

            20 -> {
                this.target as SaleEventMapper;
                return this.target.invoke(t) as Boolean;
            }

            else -> {
                this.target as SaleEventMapper
                this.target.invoke(t) as Boolean;
            }
        }
    }
}
