/*
 * Builds the intent stream for one view action on one of several screens. The number given at
 * construction picks a controller type to cast the view to and a source, either clicks on a bound
 * button or that controller's events stream narrowed by a numeric key. Some sources go through
 * filterMapDebounce, filterMapThrottle or debounceEvents with an extra number instead of plain
 * filterMap. As an RxJava Function it also converts a Throwable into a paging error result.
 */
package app.ui.binding

import androidx.paging.PagingSource
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.data.network.datasource.ShowcaseDataSource
import ru.ralvodex.friendsclub.ui.card.mvi.pager.CardDetailsPagerController
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding.SparGoOnboardingController
import ru.ralvodex.friendsclub.ui.shops.mvi.details.ShopDetailsController
import story.pager.SlidePagerController

/**
 * Binds view intents for several screens; [event] selects which intent stream is built.
 */
class ViewEventBinder(private val event: Int) :
    (MvpView) -> Observable<Any>, Function<Throwable, Any> {
    /**
     * Branches yield streams of different element types, so the final unchecked cast widens them
     * all to Observable<Any>; a view of the wrong controller type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> = when (event) {
        0 -> (view as SlidePagerController).events.filterMap(1)

        1 -> {
            val controller = view as SlidePagerController
            // Either a close-button click, turned into Unit, or the key-7 event produces an
            // intent; merge passes both through as they arrive.
            Observable.merge<Any>(
                RxView.clicks(controller.binding.closeButton).map(AnyToUnit),
                controller.events.filterMap(7)
            )
        }

        2 -> (view as SlidePagerController).events.filterMap(4)

        3 -> (view as SlidePagerController).events.filterMap(5)

        4 -> (view as SlidePagerController).events.filterMap(6)

        5 -> (view as SlidePagerController).events.filterMapDebounce(3, 325L)

        6 -> (view as SlidePagerController).events.filterMap(2)

        7 -> RxView.clicks((view as SlidePagerController).binding.actionButton).map(AnyToUnit)

        8 -> (view as CardDetailsPagerController).events.filterMap(1)

        10 -> (view as SparGoOnboardingController).events.filterMapDebounce(1, 325L)

        11 -> (view as ShopDetailsController).events.filterMapThrottle(1002, 1000L)

        12 -> (view as ShopDetailsController).events.filterMap(1003)

        13 -> (view as ShopDetailsController).events.filterMap(1004)

        14 -> (view as ShopDetailsController).events.filterMapThrottle(1001, 1000L)

        15 -> (view as TicketController).barcodeController.onTicketClick().debounceEvents()

        16 -> (view as TicketController).events.filterMap(17)

        17 -> (view as TicketController).events.filterMap(18)

        18 -> (view as TicketController).events.filterMap(16)

        19 -> (view as TicketController).events.filterMap(19)

        20 -> (view as TicketController).events.filterMap(5)

        21 -> (view as TicketController).events.filterMap(1)

        22 -> (view as TicketController).events.filterMap(20)

        23 -> (view as TicketController).events.filterMap(3)

        24 -> (view as TicketController).events.filterMapThrottle(4, 200L)

        25 -> (view as TicketController).events.filterMap(2)

        26 -> (view as TicketController).events.filterMap(6)

        27 -> (view as TicketController).events.filterMap(8)

        // After this branch, event 9 and every value above 28 reach else, which casts to
        // TicketController and uses key 14.
        28 -> (view as TicketController).events.filterMap(9)

        else -> (view as TicketController).events.filterMap(14)
    } as Observable<Any>

    /**
     * Wraps the error as a load result instead of rethrowing it; the event number plays no part
     * here.
     */
    override fun apply(t: Throwable): Any = PagingSource.LoadResult.Error<Any, Any>(t)

}
