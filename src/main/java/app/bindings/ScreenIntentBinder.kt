/*
 * Turns a Mosby MvpView into one intent Observable, with id choosing the source. Ids 0–6 read from
 * a PhoneInputController, using either its events stream filtered by a small code or the phone
 * field's text changes. Every other id reads from a WalletController, using either events filtered
 * by a numeric code or a stream from its epoxyController. The result is cast to Observable<Any> so
 * that every id fits the same function type.
 */
package app.bindings

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.PhoneInputController
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletController

/** Binds view intents of the phone input and wallet screens; [id] selects the intent. */
class ScreenIntentBinder(val id: Int) : (MvpView) -> Observable<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: MvpView): Observable<Any> {
        // Passing a view of the other controller type for a given id throws ClassCastException.
        // Ids above 28, and negative ids, read events filtered by 1001.
        val observable: Observable<*> = when (id) {
            0 -> (p1 as PhoneInputController).events.filterMap(2)
            1 -> (p1 as PhoneInputController).events.filterMap(1)
            // This is the only source taken from a view widget directly. RxBinding's textChanges
            // emits the current text on subscribe and then each later change.
            2 -> (p1 as PhoneInputController).binding.phoneInputEditText.textChanges()
            3 -> (p1 as PhoneInputController).events.filterMap(4)
            4 -> (p1 as PhoneInputController).events.filterMap(3)
            5 -> (p1 as PhoneInputController).events.filterMap(5)
            6 -> (p1 as PhoneInputController).events.filterMap(6)
            7 -> (p1 as WalletController).epoxyController.onBannerClicked()
            8 -> (p1 as WalletController).events.filterMap(1014)
            9 -> (p1 as WalletController).events.filterMap(1010)
            10 -> (p1 as WalletController).events.filterMap(1011)
            11 -> (p1 as WalletController).events.filterMap(1012)
            12 -> (p1 as WalletController).events.filterMap(1013)
            13 -> (p1 as WalletController).epoxyController.onAllOperationsClick()
            14 -> (p1 as WalletController).events.filterMap(1015)
            15 -> (p1 as WalletController).epoxyController.onRetryOperationsClick()
            16 -> (p1 as WalletController).epoxyController.onGoShopClick()
            // Two sources feed this one intent, and merge forwards items from both in arrival
            // order.
            17 -> {
                val controller = p1 as WalletController
                Observable.merge(
                    controller.epoxyController.onOperationItemClick(),
                    controller.events.filterMap(1018)
                )
            }
            18 -> (p1 as WalletController).epoxyController.onBalanceSwipedOverToolbar()
            19 -> (p1 as WalletController).events.filterMap(1017)
            20 -> (p1 as WalletController).events.filterMap(1019)
            21 -> (p1 as WalletController).events.filterMap(1020)
            22 -> (p1 as WalletController).events.filterMap(1021)
            23 -> (p1 as WalletController).epoxyController.onChangeMonthClicked()
            24 -> (p1 as WalletController).epoxyController.onCashbackButtonClicked()
            25 -> (p1 as WalletController).epoxyController.onStoreLinkClicked()
            26 -> (p1 as WalletController).epoxyController.onWalletError()
            27 -> (p1 as WalletController).epoxyController.onRegistrationStepClicked()
            28 -> (p1 as WalletController).epoxyController.onGoPayClick()
            else -> (p1 as WalletController).events.filterMap(1001)
        }
        // The cast changes only the static type. Items are not checked at runtime, so each
        // consumer must expect the real item type of its source.
        return observable as Observable<Any>
    }
}
