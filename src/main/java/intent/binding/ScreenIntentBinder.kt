/*
 * Reads an intent stream from a view by calling a stored property getter on it, after casting the
 * view to the screen type that kind selects.
 */
package intent.binding

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.selsalix.ui_scan_and_go.webpay.ScanGoWebPayScreen
import io.reactivex.Observable
import kotlin.reflect.KProperty1
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.SbpPaymentStatusScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen

class ScreenIntentBinder(
    @JvmField val property: KProperty1<*, *>,
    // Selects the screen view type the bound view is expected to be.
    @JvmField val kind: Int
) : (MvpView) -> Observable<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        val getter = property as KProperty1<Any, Any?>
        return when (kind) {
            // A view of any other type throws ClassCastException here, before the getter runs.
            0 -> getter.invoke(view as SbpPaymentStatusScreen.View) as Observable<Any>
            // Kinds 1 to 4 share the web pay screen type, and every other kind, negatives
            // included, falls to the shipping screen.
            1, 2, 3, 4 -> getter.invoke(view as ScanGoWebPayScreen.View) as Observable<Any>
            else -> getter.invoke(view as ShippingScreen.View) as Observable<Any>
        }
    }
}
