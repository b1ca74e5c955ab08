/*
 * Adapts a view's observable property into a function returning Observable<Any>, so intents of
 * different element types can be gathered alike.
 */
package app.accountsettings.listeners

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import kotlin.reflect.KProperty1

class ViewIntentBinding<View : MvpView>(private val property: KProperty1<View, Observable<out Any>>) :
    (View) -> Observable<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): Observable<Any> {
        return property(view) as Observable<Any>
    }
}
