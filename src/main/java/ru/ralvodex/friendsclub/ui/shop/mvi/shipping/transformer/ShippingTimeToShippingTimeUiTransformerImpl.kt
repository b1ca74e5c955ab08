/*
 * Formats a ShippingTime window as its start and end times joined by " - ". The original
 * ShippingTime is kept in the resulting ShippingTimeUi.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer

import javax.inject.Inject
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen

class ShippingTimeToShippingTimeUiTransformerImpl @Inject constructor() : ShippingTimeToShippingTimeUiTransformer {

    /**
     * Fully qualified so the initializer names the shared formatter and not this property itself.
     */
    private val timeFormatter: DateTimeFormatter = ru.ralvodex.friendsclub.ui.core.utils.timeFormatter

    override fun invoke(time: ShippingTime): ShippingScreen.ShippingTimeUi {
        val startTime = timeFormatter.format(time.start)
        val endTime = timeFormatter.format(time.end)
        return ShippingScreen.ShippingTimeUi(time, "$startTime - $endTime")
    }

}
