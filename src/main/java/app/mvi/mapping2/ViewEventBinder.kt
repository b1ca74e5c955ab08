/*
 * Turns a Mosby MvpView into one of its event streams, with bindingIndex choosing the controller
 * type the view is cast to and the stream taken from it. Indexes 0 to 3 expect a QrCodeController,
 * 4 to 7 a PurchaseHistoryController, 8 to 11 a BarcodeSearchController, and 12 and above, or any
 * negative index, a CardController. A view of any other type throws ClassCastException. Each
 * stream comes either from the controller's events filtered by a numeric code or from a callback
 * on its list or epoxy controller.
 */
package app.mvi.mapping2

import ru.ralvodex.base.domain.entities.LceStateGeneric
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardController
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.PurchaseHistoryController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.BarcodeSearchController
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeController

class ViewEventBinder(val bindingIndex: Int) : (MvpView) -> Observable<Any> {
    /**
     * The final cast to Observable<Any> is unchecked, so element types are not checked here. A
     * stream of the wrong type shows up only where its items are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        return when (bindingIndex) {
            // Each filterMap or filterMapDebounce call passes a code, and no two indexes here
            // share one. Changing the code changes which events that binding emits.
            0 -> (view as QrCodeController).events.filterMap(2013)
            1 -> (view as QrCodeController).epoxyController.onTicketClicked()
            2 -> (view as QrCodeController).epoxyController.onBankClicked()
            3 -> (view as QrCodeController).events.filterMap(2007)
            // Merges the code-0 events with the list controller's refresh intents before
            // debouncing, so both sources pass through one debounce.
            4 -> (view as PurchaseHistoryController).events.filterMap(0).mergeWith((view as PurchaseHistoryController).listController.refreshIntents()).debounceEvents()
            // Indexes 5 and 6 pass the same 325L argument to filterMapDebounce with codes 2 and 1.
            5 -> (view as PurchaseHistoryController).events.filterMapDebounce(2, 325L)
            6 -> (view as PurchaseHistoryController).events.filterMapDebounce(1, 325L)
            // Item clicks come from the list controller rather than from events, and are debounced
            // like index 4.
            7 -> (view as PurchaseHistoryController).listController.itemClicks().debounceEvents()
            8 -> (view as BarcodeSearchController).events.filterMap(1001)
            9 -> (view as BarcodeSearchController).events.filterMap(1003)
            10 -> (view as BarcodeSearchController).events.filterMap(1004)
            11 -> (view as BarcodeSearchController).events.filterMap(1002)
            12 -> (view as CardController).events.filterMap(572541)
            // Indexes 13 to 18 and 21 to 24 take streams straight from the epoxy controller, with
            // no code filtering.
            13 -> (view as CardController).getEpoxyController().onYantaNewsClicked()
            14 -> (view as CardController).getEpoxyController().onYantaAllClicked()
            15 -> (view as CardController).getEpoxyController().onYantaScrollChanged()
            16 -> (view as CardController).getEpoxyController().onCardClicked()
            17 -> (view as CardController).getEpoxyController().onDallaBexClicked()
            18 -> (view as CardController).getEpoxyController().onPersonalPromotionsClicked()
            19 -> (view as CardController).events.filterMap(572530)
            20 -> (view as CardController).events.filterMap(572536)
            21 -> (view as CardController).getEpoxyController().onBannerClicked()
            22 -> (view as CardController).getEpoxyController().onStoryClicked()
            23 -> (view as CardController).getEpoxyController().onCardInfoClicked()
            24 -> (view as CardController).getEpoxyController().onOnlineStoreBannerClicked()
            25 -> (view as CardController).events.filterMap(572537)
            26 -> (view as CardController).events.filterMap(572534)
            27 -> (view as CardController).events.filterMap(572538)
            // Index 28 uses code 572539. Every index above 28, and every negative one, falls to
            // the default with code 572540.
            28 -> (view as CardController).events.filterMap(572539)
            else -> (view as CardController).events.filterMap(572540)
        } as Observable<Any>
    }
}
