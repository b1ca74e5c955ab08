/*
 * Maps each order of an OrdersList to an OrdersHistoryScreen.OrderUi and wraps the results
 * together with the input pageable. Status colour, dates, address and shipping window are derived
 * per order. The nullable estimate state only decides which order ids show a loading flag. Text
 * comes from ResourceReader and MoneyToTextTransformer.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.transformers

import android.graphics.Color
import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.orders.OrdersList
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.ui.core.utils.formatDate
import ru.ralvodex.friendsclub.ui.core.utils.shortDayMonthFormatter
import ru.ralvodex.friendsclub.ui.core.utils.timeFormatter
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl
import unnamed.toTransparentColor

class OrderToOrderUiTransformerImpl @Inject constructor(
    private val resourceReader: ResourceReader,
    private val moneyToTextTransformer: MoneyToTextTransformer
): OrderToOrderUiTransformer {
    override fun invoke(
        ordersList: OrdersList,
        estimateState: LceStateGeneric<Int, Throwable>?
    ): OrdersHistoryScreen.OrdersListState =
        ordersList.orders.map { order ->
            val shippingMethodType = order.shippingMethod.type

            // Color.parseColor throws on an unparseable string, and the catch turns that into
            // null, which later hides the status label.
            val orderBackgroundColor: Int? =
                try { android.graphics.Color.parseColor(order.statusColor) } catch (e: Exception) { null }

            val orderIconBackgroundColor = order.statusColor.toTransparentColor()

            // The cancel button shows for codes 100..199 and exactly 1001; for example, 150 and
            // 1001 give true, while 200 gives false.
            val isAvailableForCancelOrReturn = when (order.statusCode) {
                in 100..199 -> true
                1001 -> true
                else -> false
            }

            // The pay button follows the order card's rule: statuses 100..199 and exactly 1001
            // can still be paid.
            val isNotPaid = order.statusCode in 100..199 || order.statusCode == 1001

            // A missing creation datetime yields empty date and time strings, so createDateTime
            // still gets both of its format arguments.
            val formattedShortDate = order.datetimeCreate?.toLocalDate().formatDate() ?: ""

            val formattedTime = order.datetimeCreate?.toLocalTime()?.let { timeFormatter.format(it) } ?: ""

            // Self pickup shows the pickup shop name, while courier, express and none show the
            // full address; either one falls back to an empty string.
            val address = when (shippingMethodType) {
                ShippingMethodType.COURIER, ShippingMethodType.EXPRESS, ShippingMethodType.NONE -> order.shippingAddress?.fullAddress
                    ?: ""
                ShippingMethodType.SELF -> order.deliveryShop?.name ?: ""
            }

            val shippingDateShort = shortDayMonthFormatter.format(order.datetimeShipping.date)
            // Express orders take their window text from the method dictionary key
            // EXPRESS_ORDER_TIME, and others build "start - end" from the shipping time slot.
            val shippingDateTime = if (shippingMethodType == ShippingMethodType.EXPRESS) {
                order.shippingMethod.dictionary?.get("EXPRESS_ORDER_TIME") ?: ""
            } else {
                val startTime = timeFormatter.format(order.datetimeShipping.time.start)
                val endTime = timeFormatter.format(order.datetimeShipping.time.end)
                "$startTime - $endTime"
            }

            // When the express text is empty, this becomes the short date followed by a trailing
            // comma and space.
            val shippingDate = ("$shippingDateShort, $shippingDateTime")

            // An order is marked loading only when its id equals the estimate content while that
            // state is loading; for example, content 42 and loading flags order 42, and a null
            // state flags none.
            val isChecked = if (estimateState != null) {
                val isEstimateId = order.id == estimateState.content
                isEstimateId && estimateState.isLoading
            } else {
                false
            }

            // statusVisible needs a parsed colour, a non-blank name and a code in 100..399, so
            // code 1001 keeps the cancel button but hides the status.
            OrdersHistoryScreen.OrderUi(
                id = order.id,
                number = resourceReader.getFormattedString(R.string.order_number_hint, order.number),
                status = order.statusName,
                statusType = order.statusType,
                statusVisible = orderBackgroundColor != null &&
                    order.statusName.isNotBlank() && order.statusCode in 100..399,
                statusColor = orderBackgroundColor,
                statusBackgroundColor = orderIconBackgroundColor,
                createDateTime = resourceReader.getFormattedString(R.string.date_and_time, formattedShortDate, formattedTime),
                shippingMethodType = shippingMethodType,
                shippingAddress = address,
                shippingDateTime = shippingDate,
                cancelButtonVisible = isAvailableForCancelOrReturn,
                itemsCount = order.itemsCount,
                total = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(order.totalPrice, Currency.RUB),
                isNotPaid = isNotPaid,
                isLoading = isChecked,
                buildQuality = order.estimation.buildQuality,
                deliveryQuality = order.estimation.deliveryQuality,
                orderEstimationType = order.estimationType
            )
        }.let {
            // Copies the mapped list into an ArrayList and carries the input pageable through
            // unchanged.
            OrdersHistoryScreen.OrdersListState(
                ordersListUi = ArrayList(it),
                pageable = ordersList.pageable
            )
        }
}
