/*
 * Turns a property reference into a function that reads an intent stream from a view. invoke casts
 * the view to one of four screen View types chosen by screenType, and invokeOn then reads
 * bindTarget from it and returns the value as an Observable.
 */
package app.mvi.binding

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import kotlin.reflect.KProperty1
import ru.ralvodex.friendsclub.ui.payment.mvi.success.PaymentSuccessScreen
import ru.ralvodex.friendsclub.ui.payment.mvi.webpay.WebPayScreen
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartScreen

class PropertyIntentBinder(@JvmField
                           val bindTarget: KProperty1<*, *>,
                           @JvmField
                           val screenType: Int) : (MvpView) -> Observable<Any> {

    // screenType decides which screen's View the intent property is read from
    override fun invoke(view: MvpView): Observable<Any> {
        // Example: screenType 7 falls in 6..27, so the view is cast to ShoppingCartScreen.View.
        // Any value outside 0..27, negatives included, goes to the account settings View.
        return when (screenType) {
            0, 1 -> invokeOn(view as PaymentSuccessScreen.View)
            2, 3, 4, 5 -> invokeOn(view as WebPayScreen.View)
            in 6..27 -> invokeOn(view as ShoppingCartScreen.View)
            else -> invokeOn(view as AccountSettingsScreen.View)
        }
    }

    /**
     * The cast to KProperty1<V, *> is unchecked, so a property declared on some other class fails
     * only when it is read. The value it returns must be an Observable.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <V> invokeOn(view: V): Observable<Any> =
        (bindTarget as KProperty1<V, *>).invoke(view) as Observable<Any>
}
