/*
 * Supplies one object that can play three unrelated roles, each switching on caseIndex: turning an
 * MVP view into a stream of its intents, giving an epoxy model its span size, and providing an
 * OkHttp client. The passed view must be the controller type its index expects, otherwise the cast
 * throws before any stream is built. The same index means different things per role: 26 picks the
 * thumb span size in getSpanSize but falls to the ApplyTicketSuccessController branch in invoke.
 */
package app.callbacks

import ru.ralvodex.base.domain.entities.LceStateGeneric
import com.airbnb.epoxy.EpoxyModel
import com.amplitude.util.Provider
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import okhttp3.OkHttpClient
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.success.ApplyTicketSuccessController
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfileController
import ru.ralvodex.friendsclub.ui.profile.mvi.main.list.ProfileThumbsEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.controller.GoProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shops.mvi.map.MapController

// Binds view intents, overrides epoxy span sizes or provides an OkHttp client, chosen by caseIndex.
class ViewEventBinder(val caseIndex: Int) : (MvpView) -> Observable<Any>, Provider<OkHttpClient>,
        EpoxyModel.SpanSizeOverrideCallback {

    /**
     * Indices 26, 27 and 28 pick a thumb, header or product size; every other index gets the
     * footer size.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return when (caseIndex) {
            26 -> ProfileThumbsEpoxyController.thumbSpanSize(totalSpanCount, position, itemCount)
            27 -> GoProductListEpoxyController.headerSpanSize(totalSpanCount, position, itemCount)
            28 -> GoProductListEpoxyController.productSpanSize(totalSpanCount, position, itemCount)
            else -> GoProductListEpoxyController.footerSpanSize(totalSpanCount, position, itemCount)
        }
    }

    /**
     * The trailing cast to Observable<Any> is unchecked. Generics are erased, so only the
     * Observable type itself is verified at run time, and the element type is whatever each source
     * emits.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        return when (caseIndex) {
            0 -> (view as ProfileController).listController.gotoInvitation()
            1 -> (view as ProfileController).listController.attachCardIntent().debounceEvents()
            // Each ProfileController event index is passed to filterMapDebounce with the same 325L
            // argument; for example, caseIndex 11 passes 3 and 325L.
            2 -> (view as ProfileController).events.filterMapDebounce(1020, 325L)
            3 -> (view as ProfileController).events.filterMapDebounce(1011, 325L)
            4 -> (view as ProfileController).events.filterMapDebounce(1017, 325L)
            5 -> (view as ProfileController).events.filterMapDebounce(1014, 325L)
            6 -> (view as ProfileController).events.filterMapDebounce(1021, 325L)
            7 -> (view as ProfileController).events.filterMapDebounce(1018, 325L)
            8 -> (view as ProfileController).events.filterMapDebounce(1015, 325L)
            9 -> (view as ProfileController).events.filterMapDebounce(1001, 325L)
            10 -> (view as ProfileController).events.filterMapDebounce(2106, 325L)
            11 -> (view as ProfileController).events.filterMapDebounce(3, 325L)
            12 -> (view as ProfileController).events.filterMapDebounce(1016, 325L)
            // Unlike indices 1 and 15, this list-controller intent is returned without
            // debounceEvents.
            13 -> (view as ProfileController).listController.onTransferBonusesClick()
            14 -> (view as ProfileController).events.filterMapDebounce(1022, 325L)
            15 -> (view as ProfileController).listController.showCallIntent().debounceEvents()
            // MapController events go through filterMap with no debounce argument.
            16 -> (view as MapController).events.filterMap(0)
            17 -> (view as MapController).events.filterMap(5)
            18 -> (view as MapController).events.filterMap(1)
            // The relay is returned as it is, with no filtering or debounce.
            19 -> (view as MapController).locationDelegate.locationRelay
            20 -> (view as MapController).events.filterMap(3)
            // Clicks on the selected-shop container are mapped to Unit before debouncing, so
            // subscribers see only that a click happened.
            21 -> RxView.clicks((view as MapController).binding.mapControllerSelectedShopContainer)
                    .map(AnyToUnit)
                    .debounceEvents()
            22 -> (view as MapController).events.filterMap(2)
            23 -> (view as MapController).events.filterMap(6)
            else -> (view as ApplyTicketSuccessController).events.filterMapDebounce(1, 325L)
        } as Observable<Any>
    }

    /**
     * Each call builds a new client with OkHttp's default settings; nothing is cached between
     * calls.
     */
    override fun get(): OkHttpClient {
        return OkHttpClient()
    }

}
