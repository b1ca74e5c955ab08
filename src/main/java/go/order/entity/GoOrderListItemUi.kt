/*
 * Carries one order row's display-ready values: preformatted text, a raw status color string that
 * the controller parses, visibility flags, and an optional pair of evaluation scores.
 */
package go.order.entity

import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService

data class GoOrderListItemUi(
    val id: Int,
    val orderNumber: String,
    val serviceId: MarketPlaceService.ServiceId,
    val statusColor: String?,
    val statusName: String,
    val deliveryDateTime: String,
    val creationDate: String,
    val payButtonVisible: Boolean,
    val statusVisible: Boolean,
    val rateButtonVisible: Boolean,
    val evaluation: Pair<Int, Int>?
)
