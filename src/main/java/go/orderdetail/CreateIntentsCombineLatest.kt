/*
 * Turns a biometric result and an order into a pay-button screen action that carries the order's
 * total, as an RxJava two-argument function.
 */
package go.orderdetail

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder

class CreateIntentsCombineLatest<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

    override fun apply(t1: T1, t2: T2): R {
        val order = t2 as GoOrder
        // the cast only asserts that the biometric check succeeded
        val paymentResult = t1 as BiometricResult.Ok
        // The total is parsed from its string form into a BigDecimal.
        return ScreenAction.PayButtonClicked(order.totalPrice.toString().toBigDecimal()) as R
    }
}
