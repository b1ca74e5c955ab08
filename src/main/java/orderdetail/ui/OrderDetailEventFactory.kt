/*
 * Turns one untyped value into an order-detail event, and the constructor's kind picks which
 * conversion invoke applies. Each instance is fixed to one kind, so it can be handed around as a
 * plain (Any?) -> Any? function. Many kinds only cast the input to Unit and return a singleton
 * event. Others wrap the cast value in an event object, and two kind groups return a String or a
 * Boolean instead of an event.
 */
package orderdetail.ui


import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import go.common.PaymentMethodUi
import ru.ralvodex.friendsclub.domain.entities.wallet.isCritical
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.Back
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.BindedCardDeletionDialogAccepted
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.BindedCardDeletionDialogDeclined
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.CancelDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.CancelDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.CancelOrderClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.CancelOrderResult
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.CloneToCartResult
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.LoadingState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PayResult
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PaymentMethodsUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.ProductListExpandedChanged
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.RatingChanged
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.RatingDialogDismiss
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.RatingDialogFeedbackClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.RepeatOrderClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.SendRatingClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.ShippingMethodErrorDialogNegativeButton
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.ShippingMethodErrorDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.UpdateEvaluationState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.WalletDialogButton
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.WalletDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.WalletPay
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo

/**
 * kind is read on every call and never changes; any value not matched by a branch falls through to
 * the final CancelOrderResult branch.
 */
class OrderDetailEventFactory(
    val kind: Int
) : (Any?) -> Any? {
  override fun invoke(o: Any?): Any? {
    when (kind) {
      // The cast to Unit is the only check on the input: any value other than Unit throws
      // ClassCastException before the singleton is returned.
      0 -> { o as Unit
        return ProductListExpandedChanged }
      1 -> { o as Unit
        return RepeatOrderClicked }
      2 -> { o as Unit
        return CancelOrderClicked }
      3 -> { o as Unit
        return Back }
      // The String input becomes the payload of the accepted-deletion event; a non-String input
      // throws.
      4 -> return BindedCardDeletionDialogAccepted(o as String)
      5 -> { o as Unit
        return BindedCardDeletionDialogDeclined }
      6 -> { o as Unit
         return CancelDialogPositiveButton }
      7 -> { o as Unit
        return CancelDialogDismissed }
      8 -> { o as Unit
        return ShippingMethodErrorDialogPositiveButton }
      // Kinds 9 through 14 share one branch: the route path under the authorized tabs.
      9, 10,
      11, 12,
      13, 14 -> {
        val path = o as String
        // The input is not checked or trimmed, so "main" becomes "main/authorized/tabs" and
        // "main/" becomes "main//authorized/tabs".
        return path + "/authorized/tabs"
      }
      15 -> { o as Unit
        return RatingDialogDismiss }
      16 -> return RatingChanged(o as OrderEvaluation)
      17 -> return SendRatingClicked(o as OrderEvaluation)
      18 -> { o as Unit
        return RatingDialogFeedbackClicked }
      19 -> { o as Unit
        return WalletDialogButton }
      20 -> { o as Unit
        return WalletDialogDismissed }
      // The whole LceState is wrapped, so loading, content and error states all reach the event
      // unchanged.
      21 -> return UpdateEvaluationState(o as LceState<OrderEvaluation>)
      22 -> {
        // The pair must hold two Strings, with first passed as transferId and second as orderId;
        // if either element is not a String, the cast throws.
        val pair = o as Pair<*, *>
        val transferId = pair.first as String
        val orderId = pair.second as String
        return WalletPay(transferId, orderId)
      }
      23 -> { o as Unit
        return ShippingMethodErrorDialogNegativeButton }
      // Returns a Boolean, not an event: true exactly when isCritical() reports false.
      24 -> return !(o as VersionInfo).isCritical()
      // The element type is erased at run time, so a list of the wrong element type passes this
      // cast and fails only when an element is later read.
      25 -> return PaymentMethodsUpdated(o as List<PaymentMethodUi>)
      26 -> return PayResult(o as LceState<String>)
      27 -> return LoadingState(o as LceState<Unit>)
      28 -> return CloneToCartResult(o as LceState<Unit>)
      else -> return CancelOrderResult(o as LceState<Unit>)
    }
  }
}
