/*
 * Maps one incoming value to an action or an intermediate value, chosen by a fixed mode. Some
 * modes ignore the input and return a singleton object. Others cast the input to the type that
 * mode expects and wrap it, so a wrong input type throws ClassCastException. ActionFunction
 * invokes instances of this class and casts their results again, so the two modes must be paired
 * consistently.
 */
package app.cart.mapping

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import com.selsalix.ui_scan_and_go.step_one.CanceledTimer
import com.selsalix.ui_scan_and_go.step_one.DecrementProductQuantity
import com.selsalix.ui_scan_and_go.step_one.DifferentShop
import com.selsalix.ui_scan_and_go.step_one.DismissBucketClearDialog
import com.selsalix.ui_scan_and_go.step_one.GoToDraneVan
import com.selsalix.ui_scan_and_go.step_one.GoToProductScreen
import com.selsalix.ui_scan_and_go.step_one.GoToSecondStep
import com.selsalix.ui_scan_and_go.step_one.IncrementProductQuantity
import com.selsalix.ui_scan_and_go.step_one.RemovePackage
import com.selsalix.ui_scan_and_go.step_one.ResumedTimer
import com.selsalix.ui_scan_and_go.step_one.ScanAgain
import com.selsalix.ui_scan_and_go.step_one.ShowClearDialog
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.history.Cheque
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartAction
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.BackClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.BannerClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ClearSnackbar
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ItemEvaluationClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingChanged
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.RefreshClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.UpdateList

/* mode selects which event is mapped to which action */
class EventToActionMapper(val mode: Int) : Function1<Any, Any> {

	/* the model is not kept; this constructor selects the cart items mapping */
	constructor(shoppingCartModel: ShoppingCartModelImpl) : this(18)

	/**
	 * The suppression covers the generic casts in modes 19 and 23. At runtime these check only the
	 * outer class, so wrong element types surface later, when the elements are read.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(eventObject: Any): Any = when (mode) {
		0 -> RemovePackage
		1 -> GoToDraneVan
		// The event must be a boxed Long; an Int value fails this cast even though it is numeric.
		2 -> CanceledTimer(eventObject as Long)
		3 -> GoToSecondStep
		4 -> IncrementProductQuantity(eventObject as Long)
		5 -> DifferentShop(eventObject as Boolean)
		6 -> DismissBucketClearDialog
		7 -> ResumedTimer(eventObject as Long)
		8 -> DecrementProductQuantity(eventObject as Long)
		9 -> ScanAgain
		// These three modes ignore the input and always return false.
		10, 11, 12 -> false
		13 -> GoToProductScreen(eventObject as DraneVanState.Product)
		14 -> ShowClearDialog
		// Modes 15 and 21 build the same action from an LceState.
		15 -> ShoppingCartAction.MyShoppingCartLoadingUpdated(eventObject as LceState<*>)
		16 -> ShoppingCartAction.ContentLoadingStateUpdated(eventObject as LceState<*>)
		17 -> ShoppingCartAction.ShareMyCartState(eventObject as LceState<*>)
		// Each element is cast to CartItem, and order is kept. An empty list gives an empty list,
		// and two items give two states built from id, current type and quantity.
		18 -> (eventObject as List<*>).map {
			val item = it as CartItem
			ShoppingCartItemState(item.id, item.cartProductUnit.currentType, item.quantity)
		}
		19 -> ShoppingCartItemStateList(eventObject as List<ShoppingCartItemState>)
		20 -> ShoppingCartAction.CartItemsUpdated(eventObject as ShoppingCart)
		21 -> ShoppingCartAction.MyShoppingCartLoadingUpdated(eventObject as LceState<*>)
		22 -> ShoppingCartAction.UnavailableProductsDeleted(eventObject as LceState<*>)
		23 -> UpdateList(eventObject as LceState<Cheque>)
		24 -> {
			val pair = eventObject as Pair<*, *>
			// The first value must be a String, while the second may be any Number. For example,
			// Pair("id", 4.7) gives a rating of 4, because toInt truncates.
			ProductRatingChanged(pair.first as String, (pair.second as Number).toInt())
		}
		25 -> ClearSnackbar
		26 -> RefreshClicked
		27 -> BannerClicked
		// Any mode not listed, including values above 28 and negatives, reaches the final case,
		// which requires a String event.
		28 -> BackClicked
		else -> ItemEvaluationClicked(eventObject as String)
	}
}
