/*
 * Adapts one Kotlin function of one or two arguments to the Rx Function, Predicate and BiFunction
 * interfaces. The integer case fixed at construction decides, on each call, what the target is
 * cast to and what is emitted. Each method casts target to StateFunction, BiActionMapper or
 * StateCombiner, invokes it, and then either casts the result to a specific type or replaces it
 * with a fixed object. All three methods share the same case numbering, so the case must match the
 * operator it is passed to. No state is kept between calls.
 */
package app.rx.adapters2

import app.card.listeners.StateCombiner
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.AlcoholProductsDeleted
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.FormSubmitted
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.GoToShoppingCartClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.LoadStateUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.MinPriceConfirmed
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.NextClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ProgressFormUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.Refresh
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingDateTimeLoading
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingDatesUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingMethodsUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.UnavailableProductsDeleted

// Wraps a Kotlin function as an Rx Function, Predicate or BiFunction; caseId picks how the result is mapped.
class MultiFunctionAdapter(val target: kotlin.Function<*>, val caseId: Int) : Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {
	@Throws(Exception::class)
	override fun apply(t: Any): Any {
		return when(caseId) {
			// Cases 0, 1, 10 and 26 run the function only for its effect and emit a fixed object,
			// so case 26 turns any input into Refresh.
			0 -> {
				(target as StateFunction).invoke(t)
				GoToShoppingCartClicked
			}
			1 -> {
				(target as StateFunction).invoke(t)
				MinPriceConfirmed
			}
			// In these cases the function's result is emitted after a cast. A result of the wrong
			// type throws ClassCastException, which reaches subscribers as onError.
			3 -> (target as StateFunction).invoke(t) as ShoppingCart
			4 -> (target as StateFunction).invoke(t) as UnavailableProductsDeleted
			// Cases 6, 9, 12, 14, 17 and 20 invoke BiActionMapper with the single value and emit
			// its result as LceState. Only the outer type is checked at runtime, because the type
			// argument is erased.
			6 -> (target as BiActionMapper).invoke(t) as LceState<Any>
			8 -> (target as StateFunction).invoke(t) as FormSubmitted
			9 -> (target as BiActionMapper).invoke(t) as LceState<Any>
			10 -> {
				(target as StateFunction).invoke(t)
				NewsErrorClear
			}
			11 -> (target as StateFunction).invoke(t) as ProgressFormUpdated
			12 -> (target as BiActionMapper).invoke(t) as LceState<Any>
			13 -> (target as StateFunction).invoke(t) as ProgressFormUpdated
			14 -> (target as BiActionMapper).invoke(t) as LceState<Any>
			15 -> (target as StateFunction).invoke(t) as ProgressFormUpdated
			16 -> (target as StateFunction).invoke(t) as ShoppingCartUpdated
			17 -> (target as BiActionMapper).invoke(t) as LceState<Any>
			18 -> (target as StateFunction).invoke(t) as ShoppingCartLiveUpdated
			19 -> (target as StateFunction).invoke(t) as LceState<Any>
			20 -> (target as BiActionMapper).invoke(t) as LceState<Any>
			21 -> (target as StateFunction).invoke(t) as ShippingDateTimeLoading
			// The Map here and the List in case 25 have erased element types, so wrong entries are
			// not caught until a consumer reads them.
			23 -> (target as StateFunction).invoke(t) as Map<Any, Any>
			24 -> (target as BiActionMapper).invoke(t) as ShippingDatesUpdated
			25 -> (target as BiActionMapper).invoke(t) as List<Any>
			26 -> {
				(target as StateFunction).invoke(t)
				Refresh
			}
			// Any caseId not matched above, including 2, 5, 7 and 22, falls to the last branch,
			// which requires a LoadStateUpdated result.
			27 -> (target as StateFunction).invoke(t) as ShippingMethodsUpdated
			else -> (target as StateFunction).invoke(t) as LoadStateUpdated
		}
	}
	@Throws(Exception::class)
	override fun test(t: Any): Boolean {
		// Every branch casts target to StateFunction and its result to Boolean, so cases 2, 5 and
		// any other give the same filter. A null or non-Boolean result throws.
		return when(caseId) {
			2 -> (target as StateFunction).invoke(t) as Boolean
			5 -> (target as StateFunction).invoke(t) as Boolean
			else -> (target as StateFunction).invoke(t) as Boolean
		}
	}
	@Throws(Exception::class)
	override fun apply(t: Any, u: Any): Any {
		// Both branches call StateCombiner with t then u. Case 7 expects AlcoholProductsDeleted
		// and every other case expects NextClicked, so a BiFunction built with case 0 must return
		// NextClicked or it throws.
		return when(caseId) {
			7 -> (target as StateCombiner).invoke(t, u) as AlcoholProductsDeleted
			else -> (target as StateCombiner).invoke(t, u) as NextClicked
		}
	}
}
