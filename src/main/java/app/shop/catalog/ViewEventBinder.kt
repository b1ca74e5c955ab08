/*
 * Supplies, per kind, the stream of intents derived from a view, a span size for Epoxy models, and
 * an error mapper that swallows failures. invoke casts the view to the controller that kind
 * expects and builds the stream from its events, mostly by passing a numeric code to filterMap or
 * filterMapDebounce. A view of the wrong controller type throws ClassCastException.
 */
package app.shop.catalog

import com.airbnb.epoxy.EpoxyModel
import com.hannesdorfmann.mosby3.mvp.MvpView

import go.order.list.GoOrderHistoryEpoxyController

import io.reactivex.Observable
import io.reactivex.functions.Function

import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogController
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.UnauthorizedTabsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingController

/**
 * Shared view intent binder, span size callback and error fallback for several screens;
 * [kind] selects which variant is used.
 */
class ViewEventBinder(@JvmField val kind: Int) : (MvpView) -> Observable<Any>,
    Function<Throwable, Set<Any>>,
    EpoxyModel.SpanSizeOverrideCallback {
    /**
     * Only kinds 22 and 23 pick the error and progress sizes. Every other kind falls through to
     * the space-loaded size. Each footer of the order history list takes a fixed span of 2.
     */
    override fun getSpanSize(totalSpanSize: Int, position: Int, itemCount: Int): Int = when (kind) {
        // All three branches return 2, so the span never depends on totalSpanSize, position or
        // itemCount, nor in practice on kind.
        22 -> 2
        23 -> 2
        else -> 2
    }

    /**
     * Any throwable, whatever its type, becomes an empty set. A stream using this as its error
     * mapper emits that set instead of failing.
     */
    override fun apply(it: Throwable): Set<Any> = emptySet()

    /**
     * The cast at the end covers every branch, but generic types are erased, so it cannot check
     * the element type of the returned Observable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> = when (kind) {
        0 -> (view as CatalogController).events.filterMapDebounce(1010, 325L)
        // Kind 1 does not read events. It merges the item selections of the grid and list category
        // controllers, so a selection from either one reaches the same stream.
        1 -> (view as CatalogController).run { Observable.merge(categoryGridController.itemSelected(), categoryListController.itemSelected()) }
        2 -> (view as CatalogController).events.filterMapDebounce(2007, 325L)
        3 -> (view as CatalogController).events.filterMapDebounce(1011, 325L)
        4 -> (view as CatalogController).events.filterMapDebounce(1015, 325L)
        5 -> (view as CatalogController).events.filterMap(1016)
        6 -> (view as CatalogController).events.filterMapDebounce(1018, 325L)
        7 -> (view as CatalogController).events.filterMapDebounce(1019, 325L)
        8 -> (view as CatalogController).events.filterMap(1020)
        9 -> (view as CatalogController).events.filterMapDebounce(3009, 325L)
        10 -> (view as CatalogController).events.filterMapDebounce(1017, 325L)
        11 -> (view as CatalogController).events.filterMapDebounce(1021, 325L)
        12 -> (view as CatalogController).events.filterMap(1022)
        13 -> (view as CatalogController).events.filterMap(1023)
        14 -> (view as CatalogController).events.filterMap(1025)
        15 -> (view as CatalogController).events.filterMap(1026)
        16 -> (view as CatalogController).events.filterMap(1024)
        17 -> (view as CatalogController).events.filterMapDebounce(1012, 325L)
        18 -> (view as CatalogController).events.filterMapDebounce(1013, 325L)
        19 -> (view as CatalogController).events.filterMapDebounce(2001, 325L)
        20 -> (view as CatalogController).events.filterMap(1027)
        // Kind 21 applies debounceEvents as a separate step after filterMap, rather than going
        // through filterMapDebounce.
        21 -> (view as UnauthorizedTabsController).events
            .filterMap(0)
            .debounceEvents()
        // Kinds 22 to 25 have no branch here and fall to else, so the view must then be an
        // AccountBindingController. For example, kind 22 yields events.filterMap(1021).
        26 -> (view as AccountBindingController).events.filterMapDebounce(1003, 325L)
        27 -> (view as AccountBindingController).events.filterMap(1001)
        28 -> (view as AccountBindingController).events.filterMap(1019)
        else -> (view as AccountBindingController).events.filterMap(1021)
    } as Observable<Any>
}
