/*
 * Selects one event stream from a view by the integer field, and supplies fallback values for
 * errors. invoke casts the view to the controller class its branch expects. It then takes one of
 * three sources: clicks from a view or an epoxy controller, events filtered by an integer
 * selector, or those events passed through filterMapDebounce with 325L. apply ignores the
 * throwable and returns a fallback chosen by the same field.
 */
package app.profile.mvi

import ru.ralvodex.base.domain.entities.LceStateGeneric
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.document.mvi.document.DocumentWalletController
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.SetsController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListController

/**
 * One field drives both roles. Values 0 to 2 have no branch of their own in invoke, so they reach
 * its product list else branch, while apply treats only 0 apart.
 */
class ViewEventBinder(val field: Int) : Function<Throwable, Any>, (MvpView) -> Observable<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(mvpView: MvpView): Observable<Any> {
        // The whole when result is cast to Observable<Any>, and because of erasure that cast
        // accepts any Observable.
        return when(field) {
            // A view of a class other than the one a branch expects throws ClassCastException
            // here.
            3 -> (mvpView as DocumentWalletController).events.filterMap(1)
            4 -> (mvpView as DocumentWalletController).binding.agreeButton.clicks().debounceEvents()
            5 -> (mvpView as DocumentWalletController).events.filterMapDebounce(8, 325L)
            6 -> (mvpView as DocumentWalletController).events.filterMapDebounce(9, 325L)
            7 -> (mvpView as DocumentWalletController).events.filterMap(2)
            8 -> (mvpView as DocumentWalletController).events.filterMap(3)
            9 -> (mvpView as DocumentWalletController).events.filterMap(4)
            10 -> (mvpView as DocumentWalletController).events.filterMapDebounce(5, 325L)
            11 -> (mvpView as DocumentWalletController).events.filterMapDebounce(6, 325L)
            12 -> (mvpView as SetsController).epoxyController.favClicks().debounceEvents()
            13 -> (mvpView as SetsController).epoxyController.itemClicks().debounceEvents()
            14 -> (mvpView as SetsController).events.filterMap(1)
            // take(1L) passes only the first matching event and then completes the stream.
            15 -> (mvpView as SetsController).events.filterMap(3).take(1L)
            16 -> (mvpView as SetsController).events.filterMap(2)
            17 -> (mvpView as ProductListController).events.filterMap(1012)
            18 -> (mvpView as ProductListController).events.filterMap(3013)
            19 -> (mvpView as ProductListController).events.filterMap(3014)
            20 -> (mvpView as ProductListController).events.filterMapDebounce(1016, 325L)
            21 -> (mvpView as ProductListController).events.filterMapDebounce(1002, 325L)
            22 -> (mvpView as ProductListController).events.filterMapDebounce(1003, 325L)
            23 -> (mvpView as ProductListController).events.filterMap(1004)
            24 -> (mvpView as ProductListController).events.filterMapDebounce(1001, 325L)
            // Branches 25 to 28 return the epoxy controller streams as they are, with no filter or
            // debounce.
            25 -> (mvpView as ProductListController).epoxyController.itemSelected()
            26 -> (mvpView as ProductListController).epoxyController.productIncremented()
            27 -> (mvpView as ProductListController).epoxyController.productDecremented()
            28 -> (mvpView as ProductListController).epoxyController.itemProductClicked()
            else -> (mvpView as ProductListController).events.filterMap(1005)
        } as Observable<Any>
    }

    /**
     * Field 0 yields an empty string, and every other value yields a new Profile.
     */
    override fun apply(t: Throwable): Any {
        return when(field) {
            0 -> ""
            1 -> Profile()
            else -> Profile()
        }
    }
}
