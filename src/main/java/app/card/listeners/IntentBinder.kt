/*
 * Provides, per id, either a span-size rule for order-history Epoxy items or a function that
 * extracts one intent stream from an MvpView. invoke casts the view to the controller type its id
 * expects. It then filters that controller's shared events stream by a numeric code through
 * filterMap or filterMapDebounce, or takes a ready-made stream from the controller's
 * epoxyController. getSpanSize and invoke both switch on the same id, so one instance answers
 * both.
 */
package app.card.listeners

import ru.ralvodex.base.domain.entities.LceStateGeneric
import android.view.MenuItem
import app.history.listeners.DeeplinkMapper
import app.orders.listeners.OrdersHistoryModelBuilder
import com.airbnb.epoxy.EpoxyModel
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeController
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardDetailsController
import ru.ralvodex.friendsclub.ui.history.mvi.tabs.HistoryTabsController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesController
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.list.OrdersHistoryEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.WalletActionsController

// The id selects which binding or span size this instance provides.
class IntentBinder(val id: Int) : EpoxyModel.SpanSizeOverrideCallback,
    (MvpView) -> Observable<Any>, Consumer<Any> {

    /**
     * The builder argument is not kept. This constructor only fixes id at 11, so getSpanSize uses
     * progressStatusSpanSize and invoke falls to its else branch.
     */
    constructor(builder: OrdersHistoryModelBuilder) : this(11)

    override fun accept(value: Any) {
    }

    /**
     * Id 8 gives the loaded span size and id 9 the error span size. Any other id, including 11,
     * gives the progress span size.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return when (id) {
            8 -> OrdersHistoryEpoxyController.loadedStatusSpanSize(totalSpanCount, position, itemCount)
            9 -> OrdersHistoryEpoxyController.errorStatusSpanSize(totalSpanCount, position, itemCount)
            else -> OrdersHistoryEpoxyController.progressStatusSpanSize(totalSpanCount, position, itemCount)
        }
    }

    /**
     * The branches produce Observables of different element types, and the trailing cast widens
     * each to Observable<Any> without any runtime check of the elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        return when (id) {
            // Each code passed to filterMap picks one kind of event out of the controller's shared
            // events stream. The code must match one the controller actually emits, otherwise the
            // stream stays silent.
            0 -> (view as CardBarcodeController).events.filterMap(2007)
            1 -> (view as CardBarcodeController).events.filterMap(128553)
            2 -> (view as HistoryTabsController).events.filterMap(0).debounceEvents()
            3 -> {
                val controller = view as HistoryTabsController
                // The toolbar menu must already contain R.id.history. A null from findItem fails
                // at this assignment because item is declared non-null.
                val item: MenuItem = controller.binding.toolbar.menu.findItem(R.id.history)
                // Each menu click is mapped through DeeplinkMapper with this controller and 0
                // before debouncing.
                item.clicks().map(DeeplinkMapper(controller, 0)).debounceEvents()
            }
            4 -> (view as WalletActionsController).events.filterMap(1001)
            5 -> (view as WalletActionsController).events.filterMap(1016)
            6 -> (view as WalletActionsController).events.filterMap(1009)
            // Unlike ids 12, 13, 19 and 20, this stream and those of 14 and 15 are passed through
            // without debounceEvents.
            7 -> (view as WalletActionsController).epoxyController.onRefillAccount()
            12 -> (view as CardDetailsController).epoxyController.attachCardIntent().debounceEvents()
            13 -> (view as CardDetailsController).epoxyController.gotoGames().debounceEvents()
            14 -> (view as CardDetailsController).epoxyController.onCardActionClicked()
            15 -> (view as CardDetailsController).epoxyController.onCardClicked()
            16 -> (view as CardDetailsController).events.filterMap(1001)
            17 -> (view as CardDetailsController).events.filterMap(1002)
            18 -> (view as CardDetailsController).events.filterMap(1003)
            19 -> (view as CardDetailsController).epoxyController.onSharedAccount().debounceEvents()
            20 -> (view as CardDetailsController).epoxyController.onSharedAccountMore().debounceEvents()
            // Ids 21, 22 and 24 debounce with a 325L window, while ids 23 and 28 filter without
            // debouncing.
            21 -> (view as FavoritesController).events.filterMapDebounce(1002, 325L)
            22 -> (view as FavoritesController).events.filterMapDebounce(1003, 325L)
            23 -> (view as FavoritesController).events.filterMap(1004)
            24 -> (view as FavoritesController).events.filterMapDebounce(1001, 325L)
            25 -> (view as FavoritesController).epoxyController.productIncremented()
            26 -> (view as FavoritesController).epoxyController.productDecremented()
            27 -> (view as FavoritesController).epoxyController.itemProductClicked()
            28 -> (view as FavoritesController).events.filterMap(1005)
            else -> (view as FavoritesController).epoxyController.lastPageRetryClicked()
        } as Observable<Any>
    }
}
