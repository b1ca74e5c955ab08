/*
 * Turns a Mosby MVP view into an Observable of UI intents, with kind choosing both the controller
 * type the view is cast to and the stream read from it. Kinds 0–4 cast to DraneVanScreenController
 * and 5–11 to FilterController. Kinds 12–28, and any value outside 0–28, cast to QrCodeController.
 * A view of another type throws ClassCastException. Streams come from the controller's events
 * filtered by a numeric code, from its epoxy controller, or from button clicks, and some are
 * passed through debounceEvents. The fallback branch uses filterMapDebounce with an explicit 325L
 * argument.
 */
package app.dranevan

import ru.ralvodex.base.domain.entities.LceStateGeneric
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.view.clicks
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenController
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.entities.history.filter.Period
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.FilterControllerBinding
import ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterController
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeController

// Binds the view intent selected by [kind] for the product bucket, history filter and QR code screens.
class ViewEventBinder(val kind: Int) : (MvpView) -> Observable<Any> {
    /**
     * The final cast to Observable<Any> is unchecked. Type erasure lets each branch's typed
     * Observable pass, so the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> = when (kind) {
        0  -> (view as DraneVanScreenController).events.filterMap(100011)
        1  -> (view as DraneVanScreenController).epoxyController.productQuantityDecrement()
        2  -> (view as DraneVanScreenController).epoxyController.productQuantityIncrement()
        3  -> (view as DraneVanScreenController).epoxyController.goToDraneVanScreen()
        4  -> (view as DraneVanScreenController).events.filterMap(10017)
        // The epoxy controller is nullable. When it is absent, an empty Observable is returned
        // that completes without emitting, so kinds 5, 6, 9 and 10 then produce no intents.
        5  -> (view as FilterController).epoxyController?.periodChanges() ?: Observable.empty<Period>()
        6  -> (view as FilterController).epoxyController?.concretePeriodStartChanges() ?: Observable.empty<LocalDate>()
        7  -> ((view as FilterController).viewBinding as FilterControllerBinding).filterControllerSaveButton.clicks().debounceEvents()
        8  -> (view as FilterController).events.filterMap(2)
        9  -> (view as FilterController).epoxyController?.concretePeriodEndChanges() ?: Observable.empty<LocalDate>()
        10 -> (view as FilterController).epoxyController?.checkedPartnersChanges() ?: Observable.empty<Set<String>>()
        11 -> (view as FilterController).events.filterMap(1).debounceEvents()
        12 -> (view as QrCodeController).events.filterMap(128551)
        13 -> (view as QrCodeController).epoxyController.onShowcaseClicked()
        14 -> (view as QrCodeController).epoxyController.onShowAllClicked()
        15 -> (view as QrCodeController).events.filterMap(128553)
        16 -> (view as QrCodeController).events.filterMap(128552)
        17 -> (view as QrCodeController).events.filterMap(128554).debounceEvents()
        18 -> (view as QrCodeController).events.filterMap(2002)
        19 -> (view as QrCodeController).epoxyController.onPlayClicked()
        20 -> (view as QrCodeController).events.filterMap(2006)
        21 -> (view as QrCodeController).events.filterMap(2008)
        22 -> (view as QrCodeController).events.filterMap(2004)
        23 -> (view as QrCodeController).events.filterMap(2005)
        24 -> {
            val controller = view as QrCodeController
            // Two sources feed one intent: clicks on an invalid QR item, and events with code
            // 2001, which are debounced first. merge emits from whichever fires, in arrival order.
            Observable.merge(
                controller.epoxyController.onInvalidQrClicked(),
                controller.events.filterMap(2001).debounceEvents()
            )
        }
        25 -> (view as QrCodeController).events.filterMap(2009)
        26 -> (view as QrCodeController).events.filterMap(2010)
        27 -> (view as QrCodeController).events.filterMap(2011)
        28 -> (view as QrCodeController).events.filterMap(2003)
        else -> (view as QrCodeController).events.filterMapDebounce(2012, 325L)
    } as Observable<Any>
}
