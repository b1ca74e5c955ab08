/*
 * Narrows a list of payment methods to those the current device state allows, given the Google Pay
 * status and whether the wallet is available. Both inputs are logged through Timber before
 * filtering, and the input list's order is kept.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import io.reactivex.functions.Function3

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType

import timber.log.Timber

import utils.GooglePayStatus

class PaymentMethodsFilter(val presenter: OrderDetailPresenter) : Function3<List<PaymentMethod>, GooglePayStatus, Boolean, List<PaymentMethod>> {

  override fun apply(
    paymentMethods: List<PaymentMethod>,
    status: GooglePayStatus,
    walletAvailable: Boolean
  ): List<PaymentMethod> {
    // The whole list is logged through its toString, so every element shows in debug output.
    Timber.d("paymentMethods = $paymentMethods")
    Timber.d("status = $status")
    // Google Pay is hidden unless ready, the wallet unless available
    val methodsToHide: MutableList<PaymentMethodType> = mutableListOf()
    // Any status other than READY hides every GOOGLE_PAY entry.
    if (status != GooglePayStatus.READY) {
      methodsToHide.add(PaymentMethodType.GOOGLE_PAY)
    }
    if (!walletAvailable) {
      methodsToHide.add(PaymentMethodType.WALLET)
    }
    // Entries whose type is in methodsToHide are dropped and the rest keep their order and
    // duplicates; e.g. [GOOGLE_PAY, WALLET] with status not READY and no wallet gives an empty
    // list, and an empty input stays empty.
    val shownPaymentMethods = paymentMethods.filter { paymentMethod ->
      methodsToHide.contains(paymentMethod.type).not()
    }
    return shownPaymentMethods
  }

}
