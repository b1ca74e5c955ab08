/*
 * Builds the list item for one showcase: its validity text, its price label as the button title,
 * and a notification chosen by comparing the card's balance with the price. ShowcasePresenter runs
 * it inside PagingData.map, which takes a suspend lambda, with the card state current when
 * combineLatest fired. Strings come from the presenter's resourceReader.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import org.threeten.bp.LocalDate
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.tickets.Showcase
import ru.ralvodex.friendsclub.ui.core.utils.formatDate
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import tickets.entities.ShowcaseUi

class ShowcaseUiMapper(
    private val presenter: ShowcasePresenter,
    private val generic: LceStateGeneric<Card, String>
) {
    /**
     * with(presenter) gives access to the presenter's internal resourceReader.
     */
    suspend operator fun invoke(showcase: Showcase) = with(presenter) {
        // A showcase with no end date shows today's date as its validity.
        val date = showcase.actualEnd?.toLocalDate()
            ?: LocalDate.now()
        // A price of 0 gets a fixed string; any other price is formatted into a template.
        val price = if (showcase.price == 0) {
            resourceReader.getString(2131953464)
        } else {
            resourceReader.getFormattedString(2131953465, showcase.price)
        }
        ShowcaseUi(
            id = showcase.id,
            emissionId = showcase.emissionId,
            validity = resourceReader.getFormattedString(
                2131952579,
                date.formatDate().toString()
            ),
            discount = showcase.promotionText?.nullIfBlank(),
            imageUrl = showcase.image,
            actualDate = date,
            title = showcase.title ?: "",
            description = showcase.description,
            buttonTitle = price,
            couponType = showcase.couponType,
            notifyAction = showcase.notifyAction,
            notification = ((generic.content?.personalBalance ?: "0").toFloatOrNull() ?: 0f)
                .let { balance ->
                    val requiredBalance = showcase.price.toFloat()
                    // The balance comes from the card and defaults to 0 when missing or
                    // unparsable; a comma-formatted value such as "150,5" also parses to 0. With a
                    // balance of 150.5 and a price of 100, notifyAction picks the notification
                    // type; with a price of 200, InsufficientFunds is chosen.
                    if (balance >= requiredBalance) {
                        if (showcase.notifyAction) {
                            ShowcaseUi.NotificationType.NotificationCenter(
                                message = resourceReader.getString(2131953469)
                            )
                        } else {
                            ShowcaseUi.NotificationType.TicketsScreen(
                                message = resourceReader.getString(2131953470)
                            )
                        }
                    } else {
                        ShowcaseUi.NotificationType.InsufficientFunds(
                            message = resourceReader.getString(2131953467)
                        )
                    }
                },
            partnerName = showcase.marketName?.nullIfBlank()
        )
    }
}
