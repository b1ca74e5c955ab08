/*
 * Produces one intent stream from an attached view, choosing by kind which controller the view is
 * cast to and which event source it reads. Kinds 0–10 expect a WalletController, 11–22 a
 * ScannerController, and every other kind a ProfileInputController, so kind and view type must
 * match or the cast throws. Most kinds pass a controller's events through filterMap with an event
 * code. The rest read epoxy controller callbacks or a click binding directly.
 */
package app.mvi.wiring

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.view.clicks
import com.selsalix.ui_price_checker.shop_scan.ScannerController

import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.authentication.mvi.databinding.ProfileInputControllerBinding
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.ProfileInputController
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletController

/** Binds a single view intent of the wallet, scanner or profile input screen, selected by [kind]. */
class ViewEventBinder(private val kind: Int) : (MvpView) -> Observable<Any> {
    /**
     * The unchecked cast at the end covers branches whose streams carry different element types.
     * Nothing here verifies those types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> = when (kind) {
        0 -> (view as WalletController).events.filterMap(1009)
        1 -> (view as WalletController).events.filterMap(1002)
        // This stream comes from the epoxy controller rather than the events stream, so no event
        // code is involved.
        2 -> (view as WalletController).epoxyController.onBindAccountClicked()
        // This is the only wallet code routed through filterMapDebounce, which takes an extra
        // argument.
        3 -> (view as WalletController).events.filterMapDebounce(1003, 325L)
        4 -> (view as WalletController).events.filterMap(1004)
        5 -> (view as WalletController).events.filterMap(1006)
        6 -> (view as WalletController).events.filterMap(1016)
        7 -> (view as WalletController).events.filterMap(1005)
        8 -> (view as WalletController).events.filterMap(1007)
        9 -> (view as WalletController).events.filterMap(1008)
        10 -> (view as WalletController).epoxyController.onHistoryToggle()
        11 -> (view as ScannerController).events.filterMap(1)
        12 -> (view as ScannerController).events.filterMap(8)
        // Scanner codes 4, 3 and 2 also pass through debounceEvents. The other scanner codes are
        // forwarded as filterMap returns them.
        13 -> (view as ScannerController).events.filterMap(4).debounceEvents()
        14 -> (view as ScannerController).events.filterMap(3).debounceEvents()
        15 -> (view as ScannerController).events.filterMap(2).debounceEvents()
        16 -> (view as ScannerController).events.filterMap(6)
        17 -> (view as ScannerController).events.filterMap(10)
        18 -> (view as ScannerController).events.filterMap(7)
        19 -> (view as ScannerController).events.filterMap(11)
        20 -> (view as ScannerController).events.filterMap(12)
        21 -> (view as ScannerController).events.filterMap(9)
        // Code 0 appears again at kind 28, but there it is read from the profile controller's
        // events.
        22 -> (view as ScannerController).events.filterMap(0)
        23 -> (view as ProfileInputController).epoxyController.firstNameChanges()
        24 -> (view as ProfileInputController).epoxyController.secondNameChanges()
        25 -> (view as ProfileInputController).epoxyController.genderChanges()
        26 -> (view as ProfileInputController).epoxyController.birthDateChanged()
        // Reads clicks straight from actionView, so the controller's viewBinding must be a
        // ProfileInputControllerBinding.
        27 -> ((view as ProfileInputController).viewBinding as ProfileInputControllerBinding).actionView.clicks()
        // Kind 28 reads code 0 and the else branch reads code 1. Any kind above 28 or below 0
        // therefore yields profile code 1.
        28 -> (view as ProfileInputController).events.filterMap(0)
        else -> (view as ProfileInputController).events.filterMap(1)
    } as Observable<Any>
}
