/*
 * Filters payment methods by what is usable right now: as an RxJava Function3 it casts its three
 * untyped arguments to the method list, the Google Pay status and a wallet flag, then casts the
 * filtered list back to R.
 */
package go.ordering

import io.reactivex.functions.Function3
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import timber.log.Timber
import utils.GooglePayStatus

class CreateIntentsCombineLatest1<T1 : Any, T2 : Any, T3 : Any, R : Any> : Function3<T1, T2, T3, R> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(t1: T1, t2: T2, t3: T3): R {
    val walletAvailable = t3 as Boolean
    val status = t2 as GooglePayStatus
    val paymentMethods = t1 as List<PaymentMethod>
    Timber.d("paymentMethods = ${paymentMethods}")
    Timber.d("status = ${status}")

    // Payment method types that can't be used right now are hidden
    val excludeList = mutableListOf<PaymentMethodType>()

    // Any status other than READY hides Google Pay; if the wallet is also unavailable, both
    // GOOGLE_PAY and WALLET entries are dropped.
    if (status != GooglePayStatus.READY) excludeList += PaymentMethodType.GOOGLE_PAY
    if (!walletAvailable) excludeList += PaymentMethodType.WALLET

    // filter keeps the input order, and an empty list in gives an empty list out.
    return paymentMethods.filter { it.type !in excludeList } as R
  }
}
