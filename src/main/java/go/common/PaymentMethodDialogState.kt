/*
 * Immutable dialog state in which the method list is nullable independently of the loading and
 * error flags.
 */
package go.common

data class PaymentMethodDialogState(
    val isVisible: Boolean,
    val isLoading: Boolean,
    val isError: Boolean,
    val errorMessage: String?,
    val paymentMethodList: List<PaymentMethodUi>?,
    val buttonEnabled: Boolean
)
