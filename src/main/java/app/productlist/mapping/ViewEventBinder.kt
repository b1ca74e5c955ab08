/*
 * One class serves three roles. `invoke` picks an intent stream by `_kind`: kinds 0 to 22 cast the
 * view to `GoProductListController` and read its coded events or epoxy controller clicks, and the
 * remaining kinds cast it to `SaleListController`. The two `apply` methods ignore `_kind`: one
 * merges sale and set rows into a sorted `Sales`, and the other turns any error into
 * `SaleDB.INVALID`.
 */
package app.productlist.mapping

import com.hannesdorfmann.mosby3.mvp.MvpView
import go.productlist.GoProductListController
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.data.storage.db.models.SaleDB
import ru.ralvodex.friendsclub.data.storage.db.models.SetDB
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.repository.datamappers.sale.toSale
import ru.ralvodex.friendsclub.repository.datamappers.sale.toSalesSet
import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListController

/** Binds view intents for the product and sale lists; [_kind] selects the intent. */
class ViewEventBinder(val _kind: Int) : (MvpView) -> Observable<Any>,
    BiFunction<List<SaleDB>, List<SetDB>, Sales>, Function<Throwable, SaleDB> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        // Codes pair with what `ProductListEventRelay` sends: 9907 is its kind 0, 1012 kind 1,
        // 9909 kind 2, 1014 kind 4, and 1011 its default branch.
        return when (_kind) {
            0 -> (view as GoProductListController).events.filterMap(8803)
            1 -> (view as GoProductListController).events.filterMap(9911)
            2 -> (view as GoProductListController).events.filterMap(9907)
            3 -> (view as GoProductListController).events.filterMap(9913)
            4 -> (view as GoProductListController).events.filterMap(9915)
            // Code 9908, sent by relay kind 3, is debounced with 1000L, longer than the 325L used
            // for the other debounced codes.
            5 -> (view as GoProductListController).events.filterMapDebounce(9908, 1000L)
            6 -> (view as GoProductListController).events.filterMap(9909)
            7 -> (view as GoProductListController).events.filterMap(9906)
            // Code 1011, the relay's sort and filter bar action, is throttled with 200L rather
            // than debounced.
            8 -> (view as GoProductListController).events.filterMapThrottle(1011, 200L)
            9 -> (view as GoProductListController).events.filterMap(1013)
            10 -> (view as GoProductListController).events.filterMap(9910)
            11 -> (view as GoProductListController).events.filterMap(1012)
            12 -> (view as GoProductListController).events.filterMap(1015)
            13 -> (view as GoProductListController).events.filterMapDebounce(1014, 325L)
            14 -> (view as GoProductListController).events.filterMap(9912)
            15 -> (view as GoProductListController).events.filterMapDebounce(1002, 325L)
            16 -> (view as GoProductListController).events.filterMapDebounce(1003, 325L)
            17 -> (view as GoProductListController).events.filterMapDebounce(1001, 325L)
            // Kinds 18 to 20 read from the epoxy controller instead of the events relay.
            18 -> (view as GoProductListController).epoxyController.itemSelected()
            19 -> (view as GoProductListController).epoxyController.productDecremented()
            20 -> (view as GoProductListController).epoxyController.itemProductClicked()
            21 -> (view as GoProductListController).events.filterMap(1005)
            22 -> (view as GoProductListController).events.filterMap(9914)
            // Sale list streams for kinds 25 to 28 pass through `debounceEvents`; the default
            // branch does not.
            25 -> (view as SaleListController).events.filterMap(1).debounceEvents()
            26 -> (view as SaleListController).epoxyController.filterClicked().debounceEvents()
            27 -> (view as SaleListController).epoxyController.favClicks().debounceEvents()
            // Any kind not listed, 23 and 24 included, falls to the default branch and expects a
            // `SaleListController`; a `GoProductListController` there fails the cast.
            28 -> (view as SaleListController).epoxyController.categoryClicked().debounceEvents()
            else -> (view as SaleListController).events.filterMap(2)
        } as Observable<Any>
    }

    /**
     * Sets are added before sales, then `sort` runs on the combined `Sales`. Two empty lists give
     * a `Sales` with nothing added.
     */
    override fun apply(sales: List<SaleDB>, sets: List<SetDB>): Sales {
        return Sales()
            .addSets(sets.map { it.toSalesSet() })
            .addSales(sales.map { it.toSale() })
            .sort()
    }

    override fun apply(t: Throwable): SaleDB {
        // Every throwable, whatever its type, maps to the same `SaleDB.INVALID` value.
        return SaleDB.INVALID
    }
}
