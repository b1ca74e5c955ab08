/*
 * Turns an MvpView into one Observable picked by kind, giving intent streams for three controller
 * types. The view is cast to the controller that the kind expects, so passing a view of another
 * type throws when the binding is invoked. Most kinds take the controller's events stream through
 * filterMap with an id. Some use filterMapDebounce or filterMapThrottle with an extra number. Kind
 * 19 reads imageController.itemFocused() instead. Any other kind falls to the save button clicks
 * of ShopsFilterController.
 */
package app.tickets.mapping

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.GoProductCardController
import ru.ralvodex.friendsclub.ui.shops.mvi.databinding.ShopsFilterControllerBinding
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterController

// Binds one view intent per kind: events with a given id from the controller, or the save button clicks.
class ViewEventBinder(val kind: Int) : (MvpView) -> Observable<Any> {
    /**
     * The branches return differently typed observables. The final cast to Observable<Any> is
     * unchecked because of generic erasure, so item types are not verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        return when (kind) {
            // Kinds 0 to 5 all read TicketController.events and differ only in the id passed to
            // filterMap.
            0 -> (view as TicketController).events
                .filterMap(15)
            1 -> (view as TicketController).events
                .filterMap(7)
            2 -> (view as TicketController).events
                .filterMap(10)
            3 -> (view as TicketController).events
                .filterMap(11)
            4 -> (view as TicketController).events
                .filterMap(13)
            5 -> (view as TicketController).events
                .filterMap(12)
            // Kinds 6 to 28, except 19, read GoProductCardController.events.
            6 -> (view as GoProductCardController).events
                .filterMap(5012)
            7 -> (view as GoProductCardController).events
                .filterMap(5014)
            8 -> (view as GoProductCardController).events
                .filterMap(5015)
            9 -> (view as GoProductCardController).events
                .filterMap(5006)
            10 -> (view as GoProductCardController).events
                .filterMapDebounce(9912, 325L)
            // Kinds 11 and 18 throttle with 1000L and 2000L respectively instead of debouncing.
            11 -> (view as GoProductCardController).events
                .filterMapThrottle(9910, 1000L)
            12 -> (view as GoProductCardController).events
                .filterMapDebounce(9903, 325L)
            13 -> (view as GoProductCardController).events
                .filterMapDebounce(9901, 325L)
            14 -> (view as GoProductCardController).events
                .filterMapDebounce(9904, 325L)
            15 -> (view as GoProductCardController).events
                .filterMap(9908)
            16 -> (view as GoProductCardController).events
                .filterMap(9909)
            17 -> (view as GoProductCardController).events
                .filterMapDebounce(9902, 325L)
            18 -> (view as GoProductCardController).events
                .filterMapThrottle(9911, 2000L)
            // This stream comes from the nested imageController and is not passed through any id
            // filter.
            19 -> (view as GoProductCardController).imageController.itemFocused()
            // Kinds 20 to 22 use ids in the 8800 range on the same events stream.
            20 -> (view as GoProductCardController).events
                .filterMap(8803)
            21 -> (view as GoProductCardController).events
                .filterMap(8801)
            22 -> (view as GoProductCardController).events
                .filterMap(8802)
            23 -> (view as GoProductCardController).events
                .filterMap(5011)
            24 -> (view as GoProductCardController).events
                .filterMap(5007)
            25 -> (view as GoProductCardController).events
                .filterMap(5013)
            // Kind 26 debounces with 1000L, unlike the 325L used by the other debounced kinds.
            26 -> (view as GoProductCardController).events
                .filterMapDebounce(5008, 1000L)
            27 -> (view as GoProductCardController).events
                .filterMap(5009)
            28 -> (view as GoProductCardController).events
                .filterMap(5010)
            else -> ((view as ShopsFilterController).viewBinding as ShopsFilterControllerBinding)
                .shopsFilterControllerSaveButton.clicks()
        } as Observable<Any>
    }
}
