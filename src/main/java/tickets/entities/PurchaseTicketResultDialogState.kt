/*
 * Carries the text and outcome flag for a ticket purchase result dialog.
 */
package tickets.entities

data class PurchaseTicketResultDialogState(
    val isSuccess: Boolean,
    val title: String,
    val description: String,
    val button: String
)
