package orderdetail.ui

import io.reactivex.Observable
import kotlin.reflect.KProperty1
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen

/**
 * Mosby's ViewIntentBinder is visible to presenters only, so this reads the intent as a function
 * of the view; a presenter reads it with intent { binder(it) }.
 */
class OrderDetailIntentBinder(val property: KProperty1<OrderDetailScreen.View, Any?>, val index: Int):
	(OrderDetailScreen.View) -> Observable<Any> {

	/**
	 * Every index does the same thing: it reads the property from the view and treats it as an
	 * intent stream. A property that does not hold an Observable throws ClassCastException.
	 */
	override fun invoke(view: OrderDetailScreen.View): Observable<Any> {
		return when (index) {
			0 -> property.invoke(view) as Observable<Any>
			1 -> property.invoke(view) as Observable<Any>
			2 -> property.invoke(view) as Observable<Any>
			3 -> property.invoke(view) as Observable<Any>
			4 -> property.invoke(view) as Observable<Any>
			5 -> property.invoke(view) as Observable<Any>
			6 -> property.invoke(view) as Observable<Any>
			else -> property.invoke(view) as Observable<Any>
		}
	}
}
