/*
 * Adapts Kotlin function objects to RxJava's one- and two-argument Function interfaces so they can
 * be passed to Rx operators. The one-argument apply casts the wrapped function to
 * EventToActionMapper, ShoppingActionMapper or CartUpdateFunction, depending on mode, and invokes
 * it on the event. Some branches then return that result after a type cast. Others drop the result
 * and return a fixed action object. Mismatched wiring therefore fails only when apply runs, with a
 * ClassCastException, and not at construction.
 */
package app.cart.mapping

import com.selsalix.ui_scan_and_go.step_one.AddPackage
import com.selsalix.ui_scan_and_go.step_one.CanceledTimer
import com.selsalix.ui_scan_and_go.step_one.ClearDraneVan
import com.selsalix.ui_scan_and_go.step_one.CloseClearDialog
import com.selsalix.ui_scan_and_go.step_one.DecrementProductQuantity
import com.selsalix.ui_scan_and_go.step_one.DifferentShop
import com.selsalix.ui_scan_and_go.step_one.DismissBucketClearDialog
import com.selsalix.ui_scan_and_go.step_one.GetDraneVanInfo
import com.selsalix.ui_scan_and_go.step_one.GetDraneVanWithPackage
import com.selsalix.ui_scan_and_go.step_one.GoToDraneVan
import com.selsalix.ui_scan_and_go.step_one.GoToProductScreen
import com.selsalix.ui_scan_and_go.step_one.GoToSecondStep
import com.selsalix.ui_scan_and_go.step_one.IncrementProductQuantity
import com.selsalix.ui_scan_and_go.step_one.Refresh
import com.selsalix.ui_scan_and_go.step_one.RemovePackage
import com.selsalix.ui_scan_and_go.step_one.RemoveTypeFromBucket
import com.selsalix.ui_scan_and_go.step_one.ResumedTimer
import com.selsalix.ui_scan_and_go.step_one.ScanAgain
import com.selsalix.ui_scan_and_go.step_one.ShowClearDialog
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import app.card.mapping.ActionCombiner
import app.shop.cart.CartUpdateFunction
import app.shopping.mapping.ShoppingActionMapper
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartAction
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.BackClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ClearSnackbar
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ItemEvaluationClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingChanged
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.RefreshClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.UpdateList

/* mode selects which wrapped function is called and which action is returned */
class ActionFunction(val function: kotlin.Function<*>, val mode: Int) : Function<Any, Any>,
	BiFunction<Any, Any, Any> {

	/**
	 * Where a fixed object is returned, the wrapped call runs only for its side effects. Where the
	 * result is cast, the wrapped mapper's mode decides the value, and any other type throws.
	 */
	@Throws(Exception::class)
	override fun apply(eventObject: Any): Any = when (mode) {
		/*cart*/
		0 -> {
			(function as EventToActionMapper).invoke(eventObject)
			// Whatever the mapper returns is discarded, so this branch emits ShowClearDialog for
			// any EventToActionMapper mode.
			ShowClearDialog
		}
		// The cast only checks the mapped value. The action is still built by the wrapped mapper,
		// so its mode must produce a GetDraneVanInfo.
		1 -> (function as ShoppingActionMapper).invoke(eventObject) as GetDraneVanInfo
		2 -> {
			(function as ShoppingActionMapper).invoke(eventObject)
			CloseClearDialog
		}
		3 -> {
			(function as ShoppingActionMapper).invoke(eventObject)
			ClearDraneVan
		}
		4 -> {
			(function as EventToActionMapper).invoke(eventObject)
			ScanAgain
		}
		5 -> {
			(function as ShoppingActionMapper).invoke(eventObject)
			Refresh
		}
		6 -> (function as ShoppingActionMapper).invoke(eventObject) as RemoveTypeFromBucket
		7 -> {
			(function as ShoppingActionMapper).invoke(eventObject)
			AddPackage
		}
		8 -> {
			(function as EventToActionMapper).invoke(eventObject)
			RemovePackage
		}
		9 -> {
			(function as EventToActionMapper).invoke(eventObject)
			GoToDraneVan
		}
		// EventToActionMapper mode 2 is the one that builds CanceledTimer, from a Long event, so
		// only that mode passes this cast.
		10 -> (function as EventToActionMapper).invoke(eventObject) as CanceledTimer
		11 -> {
			(function as EventToActionMapper).invoke(eventObject)
			GoToSecondStep
		}
		12 -> (function as EventToActionMapper).invoke(eventObject) as DifferentShop
		// No branch exists for mode 13, so it reaches the final case and must produce
		// ItemEvaluationClicked.
		14 -> {
			(function as EventToActionMapper).invoke(eventObject)
			DismissBucketClearDialog
		}
		// Pairs with EventToActionMapper mode 4: an event of 5L yields
		// IncrementProductQuantity(5), which passes the cast.
		15 -> (function as EventToActionMapper).invoke(eventObject) as IncrementProductQuantity
		16 -> (function as EventToActionMapper).invoke(eventObject) as ResumedTimer
		17 -> (function as EventToActionMapper).invoke(eventObject) as DecrementProductQuantity
		18 -> (function as EventToActionMapper).invoke(eventObject) as GoToProductScreen
		// Here the event itself is cast to ShoppingCartItemStateList before the call, and the
		// result is a CompletableSource rather than an action.
		19 -> (function as CartUpdateFunction).invoke(eventObject as ShoppingCartItemStateList) as CompletableSource
		// EventToActionMapper mode 18 turns a List of CartItem into a List of
		// ShoppingCartItemState, which passes this cast.
		20 -> (function as EventToActionMapper).invoke(eventObject) as List<*>
		21 -> (function as EventToActionMapper).invoke(eventObject) as ShoppingCartItemStateList
		// EventToActionMapper modes 15–17 and 20–22 build ShoppingCartAction values accepted here.
		22 -> (function as EventToActionMapper).invoke(eventObject) as ShoppingCartAction
		// Same input rule as mode 19, but the cart function's result must be a SingleSource.
		23 -> (function as CartUpdateFunction).invoke(eventObject as ShoppingCartItemStateList) as SingleSource<*>
		/*rating*/
		24 -> (function as EventToActionMapper).invoke(eventObject) as UpdateList
		// Pairs with EventToActionMapper mode 24, which builds ProductRatingChanged from a Pair
		// event.
		25 -> (function as EventToActionMapper).invoke(eventObject) as ProductRatingChanged
		26 -> {
			(function as EventToActionMapper).invoke(eventObject)
			ClearSnackbar
		}
		27 -> {
			(function as EventToActionMapper).invoke(eventObject)
			RefreshClicked
		}
		28 -> {
			(function as EventToActionMapper).invoke(eventObject)
			BackClicked
		}
		else -> (function as EventToActionMapper).invoke(eventObject) as ItemEvaluationClicked
	}

	/**
	 * The two-argument form ignores mode. It always combines through ActionCombiner and requires a
	 * GetDraneVanWithPackage result.
	 */
	@Throws(Exception::class)
	override fun apply(t1: Any, t2: Any): Any =
		(function as ActionCombiner).invoke(t1, t2) as GetDraneVanWithPackage
}
