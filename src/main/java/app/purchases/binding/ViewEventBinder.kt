/*
 * Turns an MvpView into one Observable of view events, with type choosing the source. Types 0 to
 * 17 read from a PurchasesController, and 18 to 28 and any other value read from a
 * CatalogController. Most branches select one integer code from the controller's events stream,
 * sometimes debounced or throttled. The purchases branches also pull streams from the
 * epoxyController and the add button. Codes written into events elsewhere, such as by
 * PurchasesClickListener, come back out here through filterMap with the same number.
 */
package app.purchases.binding

import ru.ralvodex.base.domain.entities.LceStateGeneric
import app.launch.LambdaAdapter
import app.registration.RegistrationStateMapper
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesController
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogScreen

/**
 * An instance holds only the type and the view is supplied per call, so one binder can be reused
 * for every view of the matching class.
 */
class ViewEventBinder(val type: Int) : (MvpView) -> Observable<Any> {

    /**
     * The suppression covers the final cast of the when result to Observable<Any>. Element types
     * are erased, so a branch emitting Unit still passes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        return when (type) {
            0 -> {
                // The two bare casts smart-cast view to both PurchasesScreen.View and
                // PurchasesController, which lets with(view) reach events and epoxyController. A
                // view that is not both throws ClassCastException here. The same pair repeats in
                // every purchases branch.
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    // Matches PurchasesClickListener type 1, which emits 1006.
                    events.filterMap(1006)
                }
            }

            1 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    events.filterMap(1007)
                }
            }

            2 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    events.filterMap(1005)
                }
            }

            3 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    events.filterMap(1003)
                }
            }

            4 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    events.filterMap(1004)
                }
            }

            5 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    // doOnEach passes a Notification for every item and also for error and
                    // completion. Through adapter code 18, which falls to accept's else branch,
                    // the keyboard is hidden on each of these before the event continues
                    // unchanged.
                    epoxyController.nameChangedEvents
                        .doOnEach(LambdaAdapter(KeyboardHideFunction(this, 1), 18))
                }
            }

            6 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    // Each close event goes through apply case 16, whose result must be Unit.
                    epoxyController.closeEvents
                        .map(LambdaAdapter(RegistrationStateMapper(18), 16))
                }
            }

            7 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    // clicks() emits Unit per click on the add button, so the value carries
                    // nothing beyond the click itself.
                    binding.purchasesControllerFabAdd.clicks()
                        .debounceEvents()
                }
            }

            8 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    // Emits a search value only after one second passes with no newer one. Inputs
                    // at 0.0 s, 0.4 s and 0.9 s give a single emission of the 0.9 s value at 1.9
                    // s.
                    epoxyController.onSearchEvent
                        .debounce(1L, TimeUnit.SECONDS)
                }
            }

            9 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    // Never emits, errors or completes, so this source stays silent for the life
                    // of the subscription.
                    Observable.never<Unit>()
                }
            }

            10 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    // Unlike branch 5, doOnNext hides the keyboard only for items, not for error
                    // or completion, through adapter code 17.
                    epoxyController.onSearchSelected
                        .doOnNext(LambdaAdapter(KeyboardHideFunction(this, 0), 17))
                }
            }

            11 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    epoxyController.onKeyboardEvent
                }
            }

            12 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    // Code 1008 is also read by catalog branch 26, but from the
                    // CatalogController's own events.
                    events.filterMap(1008)
                }
            }

            13 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    epoxyController.focusChangedEvents
                }
            }

            14 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    epoxyController.checkEvents
                }
            }

            15 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    // Delete requests from list items and code 1002 from events arrive on one
                    // stream in whatever order they occur. The merged stream errors if either
                    // source errors.
                    Observable.merge(
                        epoxyController.deleteEvents,
                        events.filterMap(1002)
                    )
                }
            }

            16 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    // Among the events codes read by the purchases branches, only code 1000 is
                    // debounced.
                    events.filterMap(1000)
                        .debounceEvents()
                }
            }

            17 -> {
                view as PurchasesScreen.View
                view as PurchasesController
                with(view) {
                    events.filterMap(1001)
                }
            }

            18 -> {
                // Catalog branches use the same smart-cast pattern with CatalogScreen.View and
                // CatalogController, and a purchases view here throws ClassCastException.
                view as CatalogScreen.View
                view as CatalogController
                with(view) {
                    // filterMapDebounce receives the code and 325. The throttled branches 23, 24
                    // and 28 instead pass 200 to filterMapThrottle.
                    events.filterMapDebounce(1003, 325L)
                }
            }

            19 -> {
                view as CatalogScreen.View
                view as CatalogController
                with(view) {
                    events.filterMapDebounce(2002, 325L)
                }
            }

            20 -> {
                view as CatalogScreen.View
                view as CatalogController
                with(view) {
                    events.filterMapDebounce(2010, 325L)
                }
            }

            21 -> {
                view as CatalogScreen.View
                view as CatalogController
                with(view) {
                    events.filterMapDebounce(1006, 325L)
                }
            }

            22 -> {
                view as CatalogScreen.View
                view as CatalogController
                with(view) {
                    events.filterMapDebounce(1007, 325L)
                }
            }

            23 -> {
                view as CatalogScreen.View
                view as CatalogController
                with(view) {
                    events.filterMapThrottle(2005, 200L)
                }
            }

            24 -> {
                view as CatalogScreen.View
                view as CatalogController
                with(view) {
                    events.filterMapThrottle(2006, 200L)
                }
            }

            25 -> {
                view as CatalogScreen.View
                view as CatalogController
                with(view) {
                    events.filterMapDebounce(2004, 325L)
                }
            }

            26 -> {
                view as CatalogScreen.View
                view as CatalogController
                with(view) {
                    events.filterMap(1008)
                }
            }

            27 -> {
                view as CatalogScreen.View
                view as CatalogController
                with(view) {
                    events.filterMapDebounce(1014, 325L)
                }
            }

            28 -> {
                view as CatalogScreen.View
                view as CatalogController
                with(view) {
                    events.filterMapThrottle(2008, 200L)
                }
            }

            else -> {
                // Every type above 28, and any negative value, lands here and reads code 2003.
                view as CatalogScreen.View
                view as CatalogController
                with(view) {
                    events.filterMapDebounce(2003, 325L)
                }
            }
        } as Observable<Any>
    }
}
