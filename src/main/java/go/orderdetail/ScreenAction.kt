/*
 * Defines the closed set of events an order-detail screen can receive: loading, cancelling,
 * cloning, rating, wallet payment, payment methods and bound cards. Events with no data are
 * singleton objects, compared by identity. Events with data are data classes, so two instances
 * with equal fields are equal. Because the class is sealed, a `when` expression over it can be
 * exhaustive, and adding a subtype makes every such expression handle it.
 */
package go.orderdetail

import go.common.PaymentMethodUi
import java.math.BigDecimal
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import utils.WalletResponseState

sealed class ScreenAction {

    // ORDER LOADING

    object Refresh : ScreenAction()

    object BackPressed : ScreenAction()

    /**
     * Star projections accept an LceStateGeneric with any type arguments, so a handler must check
     * or cast the contents itself.
     */
    data class GetOrderState(val state: LceStateGeneric<*, *>) : ScreenAction()

    object OrderCancel : ScreenAction()

    object OrderRepeat : ScreenAction()

    /**
     * The amount is a BigDecimal, so carrying it here adds no floating-point rounding.
     */
    data class PayButtonClicked(val total: BigDecimal): ScreenAction()

    data class PayResult(val state: LceStateGeneric<*, *>) : ScreenAction()

    object SbpPayResult: ScreenAction()

    object ExpandProductsClicked : ScreenAction()

    // CANCEL ORDER

    data class CancelOrderState(val state: LceStateGeneric<*, *>) : ScreenAction()
    object CancelOrderDialogPositiveButton: ScreenAction()
    object CancelOrderDialogDismissed: ScreenAction()

    // CLONE ORDER

    data class CloneOrderState(val state: LceStateGeneric<*, *>) : ScreenAction()

    // ORDER RATING

    data class OrderEvaluationState(val state: LceStateGeneric<*, *>) : ScreenAction()
    data class RatingChanged(val orderEvaluation: OrderEvaluation) : ScreenAction()
    data class SendRatingClicked(val orderEvaluation: OrderEvaluation) : ScreenAction()

    object RatingBannerClicked: ScreenAction()
    object RatingDialogDismiss: ScreenAction()
    /**
     * orderNumber is nullable, so the event can be sent without a number, while orderId is a
     * non-null Int.
     */
    data class RatingDialogFeedbackClicked(val orderId: Int, val orderNumber: String?) :
        ScreenAction()

    // GOOGLE, WALLET

    data class WalletState(val state: WalletResponseState) : ScreenAction()
    data class GooglePayResult(val googlePayResult: go.common.GooglePayResult) : ScreenAction()
    data class PayOnlyResult(val result: OrderPaymentState.PayOnlySuccess) : ScreenAction()
    /**
     * Both fields are nullable, so a handler must cope with either one being absent.
     */
    data class WalletPay(
        val encrypted: String?,
        val sign: String?
    ) : ScreenAction()

    object WalletDialogDismissed : ScreenAction()

    object WalletDialogButton: ScreenAction()

    // PAYMENT METHODS

    data class PaymentMethodDelete(val paymentMethod: PaymentMethodUi): ScreenAction()

    data class PaymentMethodsStateUpdated(val state: LceStateGeneric<*, *>) : ScreenAction()

    data class PaymentMethodsUpdated(val paymentMethods: List<PaymentMethodUi>) : ScreenAction()

    data class PaymentMethodSelected(val paymentMethod: PaymentMethodUi) : ScreenAction()

    /**
     * Carries the whole order with pinState as a plain Int; BiometricCheck below has exactly the
     * same shape.
     */
    data class PaymentMethodCheck(val order: GoOrder, val pinState: Int) : ScreenAction()
    data class BiometricCheck(val order: GoOrder, val pinState: Int) : ScreenAction()

    object PaymentMethodClicked : ScreenAction()
    object PaymentMethodDialogDismissed : ScreenAction()
    object PaymentMethodDialogButton : ScreenAction()

    object PaymentMethodDialogErrorRetry : ScreenAction()

    // BOUND CARDS

    data class CardUnboundState(val state: LceStateGeneric<*, *>) : ScreenAction()

    /**
     * Identifies the card by a String id, unlike PaymentMethodDelete, which carries a whole
     * PaymentMethodUi.
     */
    data class DeleteBoundCardDialogConfirmed(val id: String): ScreenAction()

    object DeleteBoundCardDialogDeclined: ScreenAction()
}
