/*
 * An immutable pair holding the total amount and the merchant identifier for a Google Pay dialog.
 */
package go.common

data class GooglePayDialogState(
    val total: String,
    val merchantId: String
)
