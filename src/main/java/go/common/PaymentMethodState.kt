/*
 * Title and hint text paired with a payment method that may be null.
 */
package go.common

data class PaymentMethodState(
    val title: String,
    val hint: String,
    val method: PaymentMethodUi?
)
