/*
 * Turns a property reference into a function from an MvpView to that property's Observable, so
 * intent streams of several screens share one callable type. The ordinal picks which screen View
 * the view is cast to before reading the property.
 */
package app.dispatch

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen
import io.reactivex.Observable
import kotlin.reflect.KProperty1
import ru.ralvodex.friendsclub.ui.payment.mvi.error.PaymentErrorScreen
import ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error.SbpErrorScreen
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.SbpPaymentStatusScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsScreen

class ViewIntentBinding(
    val property: KProperty1<Any, Observable<*>>, // properties are subtypes of functions
    val ordinal: Int
) : (MvpView) -> Observable<Any> {

    /**
     * A view of the wrong screen type throws ClassCastException. Ordinal 20 casts to
     * SbpErrorScreen.View, while 28 or above, or any negative value, falls to
     * SbpPaymentStatusScreen.View.
     */
    override fun invoke(view: MvpView): Observable<Any> {
        @Suppress("UNCHECKED_CAST")
        return when (ordinal) {
            in 0..8 -> property.invoke(view as SecondStepDraneVanScreen.View)
            in 9..17 -> property.invoke(view as OrdersHistoryScreen.View)
            in 18..19 -> property.invoke(view as PaymentErrorScreen.View)
            20 -> property.invoke(view as SbpErrorScreen.View)
            in 21..27 -> property.invoke(view as ReplacementOptionsScreen.View)
            else -> property.invoke(view as SbpPaymentStatusScreen.View)
        } as Observable<Any>
    }
}
