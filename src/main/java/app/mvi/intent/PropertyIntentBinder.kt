/*
 * PropertyIntentBinder reads an Observable-valued property from an MVP view, casting the view by
 * kind: 0 to 3 as a delivery-contact view, 4 to 8 as a shop-help view, otherwise as an
 * order-detail view.
 */
package app.mvi.intent

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import kotlin.reflect.KProperty1
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.DeliveryContactScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.help.ShopHelpScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen

class PropertyIntentBinder(val property: KProperty1<Any, Any?>, val kind: Int) : (MvpView) -> Observable<Any> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(view: MvpView): Observable<Any> {
		return when (kind) {
			0, 1, 2, 3 -> {
				property.invoke(view as DeliveryContactScreen.View) as Observable<Any>
			}
			4, 5, 6, 7, 8 -> {
				property.invoke(view as ShopHelpScreen.View) as Observable<Any>
			}
			else -> {
				// A view of the wrong screen type throws ClassCastException.
				property.invoke(view as OrderDetailScreen.View) as Observable<Any>
			}
		}
	}
}
