/*
 * One class fills two roles chosen by the same mode number. Called as a function, it maps an MVI
 * view to one of its event streams. As an Epoxy span size callback, it delegates to static sizing
 * functions of the search list controllers. Each event branch casts the view to a concrete
 * controller, so the view must match the mode range: 5 to 18 take UpReadController, 19 and 20 take
 * AppRateController, 21 to 23 take AboutAppController, and everything else takes
 * EvreVelController.
 */
package app.mvi.binders

import com.airbnb.epoxy.EpoxyModel
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.apprate.mvi.apprate.AppRateController
import ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.AboutAppController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.controllers.SearchProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.controllers.SearchProductListPlaceholderEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.EvreVelController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadController

// The mode selects which span size callback or which view event stream this instance provides
class ViewEventBinder(
    val mode: Int
) : (MvpView) -> Observable<Any>, EpoxyModel.SpanSizeOverrideCallback {

    /**
     * The final cast is unchecked, and generic erasure lets each typed stream be returned as
     * Observable<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> =
        when (mode) {
            // Codes do not follow mode order, for example mode 5 passes 1002 while mode 13 passes
            // 1001.
            5 -> (view as UpReadController).events.filterMap(1002)
            6 -> (view as UpReadController).events.filterMap(1012)
            7 -> (view as UpReadController).events.filterMap(1008)
            8 -> (view as UpReadController).events.filterMap(1013)
            9 -> (view as UpReadController).events.filterMap(1006)
            // Only this stream drops consecutive equal values, so repeated identical emissions
            // reach subscribers once.
            10 -> (view as UpReadController).events
                    .filterMap(1003)
                    .distinctUntilChanged()
            11 -> (view as UpReadController).events.filterMap(1004)
            12 -> (view as UpReadController).events.filterMap(1005)
            13 -> (view as UpReadController).events.filterMap(1001)
            14 -> (view as UpReadController).events.filterMap(1009)
            15 -> (view as UpReadController).events.filterMap(1010)
            16 -> (view as UpReadController).events.filterMap(1011)
            // Code 1014 is the only stream that goes through the debounce variant, with the
            // argument 325L.
            17 -> (view as UpReadController).events.filterMapDebounce(1014, 325L)
            18 -> (view as UpReadController).events.filterMap(1015)
            // Modes 19 and 20 emit RxBinding clicks from the binding's buttons instead of the
            // controller's event stream. RxBinding requires subscribing on the main thread.
            19 -> (view as AppRateController).binding.btnClose.clicks()
            20 -> (view as AppRateController).binding.btnOk.clicks()
            // These use the small codes 1 to 3 on navigationEvents, not the 1000-range codes.
            21 -> (view as AboutAppController).navigationEvents.filterMap(1)
            22 -> (view as AboutAppController).navigationEvents.filterMap(2)
            23 -> (view as AboutAppController).navigationEvents.filterMap(3)
            // Codes 1001, 1012, 1011 and 1002 also appear for UpReadController, but here they
            // apply to a different controller's stream.
            24 -> (view as EvreVelController).events.filterMap(1001)
            25 -> (view as EvreVelController).events.filterMap(1012)
            26 -> (view as EvreVelController).events.filterMap(1011)
            27 -> (view as EvreVelController).events.filterMap(1002)
            // Any mode not listed, including 0 to 4 used for span sizes, falls through to
            // EvreVelController code 1005.
            28 -> (view as EvreVelController).events.filterMap(1003)
            else -> (view as EvreVelController).events.filterMap(1005)
        } as Observable<Any>

    /**
     * All three arguments pass through unchanged. Modes 0 to 3 pick divider, space, progress and
     * error sizing, while every other mode, including all event modes, uses placeholder sizing.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
        when (mode) {
            0 -> SearchProductListEpoxyController.dividerSpanSize(totalSpanCount, position, itemCount)
            1 -> SearchProductListEpoxyController.spaceSpanSize(totalSpanCount, position, itemCount)
            2 -> SearchProductListEpoxyController.progressSpanSize(totalSpanCount, position, itemCount)
            3 -> SearchProductListEpoxyController.errorSpanSize(totalSpanCount, position, itemCount)
            else -> SearchProductListPlaceholderEpoxyController.placeholderSpanSize(totalSpanCount, position, itemCount)
        }
}
