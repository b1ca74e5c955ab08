/*
 * Describes one showcase item for display, including an optional notification of one of three
 * kinds, each carrying a message; the companion rebuilds an item with a different button title.
 */
package tickets.entities

import org.threeten.bp.LocalDate

data class ShowcaseUi(
    val id: String,
    val emissionId: String?,
    val validity: String,
    val discount: String?,
    val imageUrl: String?,
    val actualDate: LocalDate,
    val title: String,
    val description: CharSequence?,
    val buttonTitle: String,
    val couponType: String?,
    val notifyAction: Boolean,
    val notification: NotificationType?,
    val partnerName: String?,
) {
    companion object {
        /**
         * Passes every field through unchanged except buttonTitle; inside with, the parameter
         * buttonTitle shadows the receiver's property, so the new value is used.
         */
        fun withButtonTitle(ui: ShowcaseUi, buttonTitle: String): ShowcaseUi {
            return with(ui) {
                ShowcaseUi(
                    id = id,
                    emissionId = emissionId,
                    validity = validity,
                    discount = discount,
                    imageUrl = imageUrl,
                    actualDate = actualDate,
                    title = title,
                    description = description,
                    buttonTitle = buttonTitle,
                    couponType = couponType,
                    notifyAction = notifyAction,
                    notification = notification,
                    partnerName = partnerName,
                )
            }
        }
    }

    /**
     * Closed set of notification kinds; each subtype holds only its message text.
     */
    sealed class NotificationType{
        data class TicketsScreen(val message : String) : NotificationType()
        data class InsufficientFunds(val message : String) : NotificationType()
        data class NotificationCenter(val message : String) : NotificationType()
    }
}
