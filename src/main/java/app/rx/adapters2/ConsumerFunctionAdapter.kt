/*
 * Adapts one single-argument Kotlin function to the Rx Function, Predicate and Consumer
 * interfaces, so one object can act as a mapper, a filter or a side-effect consumer. The function
 * and an integer case are fixed at construction. Each call to accept, apply or test casts target
 * to the function type that case expects and invokes it on the incoming value. In apply, some
 * cases emit the function's result after a cast, while others run it only for its effect and emit
 * a fixed object. Nothing is kept between calls, so one instance can be reused for many emissions.
 */
package app.rx.adapters2

import androidx.paging.PagingData
import app.dispatch2.SwitchFunction
import app.dispatch3.DispatchFunction
import app.login.StateConsumer
import app.login.WalletActionMapper
import app.rx.functions.ActionMapper
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import mapping.MappingFunction
import ru.ralvodex.friendsclub.domain.entities.wallet.Operations
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.wallet.Action
import ru.ralvodex.friendsclub.domain.wallet.BankBindingAction
import ru.ralvodex.friendsclub.domain.wallet.PagingTransformFunction
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.AddAddress
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ChangeEntrance
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ChangeFlat
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ChangeFloor
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ChooseFromPreviousAddress
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.OpenDateChooser
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.OpenShippingMethodChooser
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.UnavailableProductsNeedDelete
import ru.ralvodex.friendsclub.ui.wallet.mvi.webview.ScreenActions

// Wraps a single-argument Kotlin function as an Rx Function, Predicate or Consumer; caseId picks how the result is mapped.
class ConsumerFunctionAdapter(val target: Function1<*, *>, val caseId: Int) : Function<Any, Any>, Predicate<Any>, Consumer<Any> {
	@Throws(Exception::class)
	override fun accept(t: Any) {
		// Case 26 casts target to SwitchFunction, and any other case casts it to StateConsumer. A
		// caseId that does not match the target's real type therefore fails with
		// ClassCastException at the first emission, not at construction.
		when(caseId) {
			26 -> (target as SwitchFunction).invoke(t)
			else -> (target as StateConsumer).invoke(t)
		}
	}
	@Throws(Exception::class)
	override fun apply(t: Any): Any {
		return when(caseId) {
			// Cases 0, 1, 5, 6 and 7 discard the function's result and emit a fixed object, so
			// case 1 maps any input to AddAddress.
			0 -> {
				(target as StateFunction).invoke(t)
				OpenShippingMethodChooser
			}
			1 -> {
				(target as StateFunction).invoke(t)
				AddAddress
			}
			// Cases 2 to 4 emit the function's own result. A result of another type throws
			// ClassCastException, which Rx passes downstream as onError.
			2 -> (target as StateFunction).invoke(t) as ChangeFlat
			3 -> (target as StateFunction).invoke(t) as ChangeFloor
			4 -> (target as StateFunction).invoke(t) as ChangeEntrance
			5 -> {
				(target as StateFunction).invoke(t)
				ChooseFromPreviousAddress
			}
			6 -> {
				(target as StateFunction).invoke(t)
				OpenDateChooser
			}
			7 -> {
				(target as StateFunction).invoke(t)
				UnavailableProductsNeedDelete
			}
			// Cases 8, 13 and 14 use ActionMapper the same way: the result is dropped and a fixed
			// ScreenActions object is emitted.
			8 -> {
				(target as ActionMapper).invoke(t)
				ScreenActions.CloseClicked
			}
			9 -> (target as ActionMapper).invoke(t) as ScreenActions.PageStarted
			10 -> (target as ActionMapper).invoke(t) as ScreenActions.PageFinished
			// The Boolean is emitted as a value here, because this is apply rather than test, so
			// it does not filter the stream.
			11 -> (target as DispatchFunction).invoke(t) as Boolean
			12 -> (target as ActionMapper).invoke(t) as ScreenActions.ReceivedError
			13 -> {
				(target as ActionMapper).invoke(t)
				ScreenActions.ReceivedSslError
			}
			14 -> {
				(target as ActionMapper).invoke(t)
				ScreenActions.Retry
			}
			// Cases 15, 17 and 19 assert non-null with !!, so a null result throws
			// NullPointerException; RxJava 2 does not allow null emissions.
			15 -> (target as ActionMapper).invoke(t)!!
			17 -> (target as ActionMapper).invoke(t)!!
			19 -> (target as ActionMapper).invoke(t)!!
			21 -> (target as ActionMapper).invoke(t) as BankBindingAction
			22 -> (target as ActionMapper).invoke(t) as Pair<Any, Any>
			// Cases 23 and 25 require the input itself to be PagingData. The type argument is
			// erased, so only the outer type is checked at runtime.
			23 -> (target as PagingTransformFunction).invoke(t as PagingData<Any>)
			24 -> (target as ActionMapper).invoke(t) as Operations
			25 -> (target as PagingTransformFunction).invoke(t as PagingData<Any>)
			// Any caseId not matched above, such as 16 or 26, reaches the fallback, which calls
			// WalletActionMapper and emits Action.UpdateResetErrors.
			28 -> (target as WalletActionMapper).invoke(t) as WalletAccountResult
			else -> {
				(target as WalletActionMapper).invoke(t)
				Action.UpdateResetErrors
			}
		}
	}
	@Throws(Exception::class)
	override fun test(t: Any): Boolean {
		// All branches cast target to MappingFunction and its result to Boolean, so caseId does
		// not change the filter. A null or non-Boolean result throws.
		return when(caseId) {
			16 -> (target as MappingFunction).invoke(t) as Boolean
			18 -> (target as MappingFunction).invoke(t) as Boolean
			else -> (target as MappingFunction).invoke(t) as Boolean
		}
	}
}
