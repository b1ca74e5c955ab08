/*
 * Maps an OrderInfo to the components shown for an order, in a fixed order: status, evaluation,
 * price summary, payment method, product list, shipping info and repeat order. Status code 1001
 * drops the status and repeat-order blocks but keeps the payment method. Money text needs the
 * injected MoneyToTextTransformer to be MoneyToTextTransformerImpl, because every amount casts to
 * it.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import android.graphics.Color
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.findCurrentUnit
import ru.ralvodex.friendsclub.ui.core.utils.formatDate
import ru.ralvodex.friendsclub.ui.core.utils.timeFormatter
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderProduct
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.PaymentMethodModelUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.util.AndroidResourceReader
import unnamed.toTransparentColor

class OrderInfoToComponentUiListTransformerImpl @Inject constructor(
    val resourceReader: ResourceReader,
    val paymentMethodToUiTransformer: PaymentMethodToUiTransformer,
    val moneyToTextTransformer: MoneyToTextTransformer,
    val orderInfoToShippingInfoTransformer: OrderInfoToShippingInfoTransformer,
    val productQuantityToStringTransformer: ProductQuantityToStringTransformer
) : OrderInfoToComponentUiListTransformer {

    /**
     * Formats the weight step with at most two decimals, no trailing zeros and no grouping, using
     * the default locale's separator. For example, 1.250 gives 1.25 and 1000 gives 1000.
     */
    val decimalFormat = DecimalFormat().apply {
        minimumFractionDigits = 0
        maximumFractionDigits = 2
        isGroupingUsed = false
    }

    override fun invoke(
        orderInfo: OrderInfo
    ): List<OrderComponentUi> = mutableListOf<OrderComponentUi>().apply {
        // Only code 1001 omits the status block.
        if (orderInfo.statusCode != 1001) addStatus(orderInfo)
        // orderIsDelivered is true only for courier or express shipping, and false when the
        // shipping method is null.
        if (orderInfo.evaluationType != OrderEstimationType.NONE)
            add(
                OrderComponentUi.Evaluation(
                    evaluation = orderInfo.evaluation,
                    orderIsDelivered = listOf(ShippingMethodType.COURIER, ShippingMethodType.EXPRESS).contains(orderInfo.shippingMethod?.type)
                )
            )

        // The assembly price is split out of the shipping price. For example, price 300 and
        // assembly 50 give delivery 250. A missing method or price makes delivery zero.
        val courierAssemblePrice = orderInfo.shippingMethod?.assemblyPrice ?: BigDecimal.ZERO
        val deliveryPrice = orderInfo.shippingMethod?.price?.subtract(courierAssemblePrice) ?: BigDecimal.ZERO
        // signum treats 0.00 as zero too, so any zero assembly price shows the free label. The
        // discount is negated so it reads as a deduction.
        add(
            OrderComponentUi.Price(
                productCount = orderInfo.itemsCount.toString(),
                subTotal = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(orderInfo.price, orderInfo.currency),
                assemblyPrice = courierAssemblePrice.takeIf { value -> value.signum() != 0 }
                    ?.let { (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(it, orderInfo.currency) }
                    ?: resourceReader.getString(R.string.free_label),
                shippingPrice = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(deliveryPrice, orderInfo.currency),
                shippingTypeName = orderInfo.shippingMethod?.name ?: "",
                discount = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(orderInfo.discountPrice.negate(), orderInfo.currency),
                total = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(orderInfo.total, orderInfo.currency)
            )
        )
        // The payment block appears for codes 100 to 199 inclusive and for 1001.
        if (when (orderInfo.statusCode) {
                in 100..199 -> true
                1001 -> true
                else -> false
            }
        ) {
            // A missing payment method still adds the block, as Empty.
            add(
                OrderComponentUi.PaymentMethod(
                    orderInfo.paymentMethod?.let { PaymentMethodModelUi.Content(paymentMethodToUiTransformer(it)) }
                        ?: PaymentMethodModelUi.Empty
                )
            )
        }
        add(
            OrderComponentUi.ProductList(
                isExpanded = false,
                productCount = orderInfo.items.size,
                products = orderInfo.items.map { item ->
                    val itemDiscount = item.price.discount
                    var itemValue = item.price.value
                    val currentUnitType = item.cartProductUnit.currentType
                    // findCurrentUnit may return null, and the total then divides by one.
                    val unitToShow = item.cartProductUnit.findCurrentUnit()
                    // With more than one unit, the item gets the between-price label and an
                    // average-weight text. With a single unit it gets the plain label and a null
                    // weight text.
                    val hasSecondUnit = item.cartProductUnit.units.size > 1
                    // Subtracting first makes the unit price, the price text and the total all use
                    // the discounted value. For example, 120 with a discount of 20 gives 100.
                    if (itemDiscount != null) itemValue = itemValue.subtract(itemDiscount)
                    // The total is value × the first WEIGHT step (or one) × quantity ÷ the current
                    // unit step, using one when that step is null, 0 or 0.0. Example: 200 × 0.5 ×
                    // (3 ÷ 0.5) = 600. The division keeps the quantity's scale with HALF_EVEN
                    // rounding, so 1 ÷ 0.3 gives 3. Item amounts are formatted in RUB rather than
                    // orderInfo.currency.
                    OrderProduct(
                        id = item.id,
                        isAverageWeightPerPieceVisible = hasSecondUnit,
                        image = item.image,
                        priceWithSelectedUnit = (resourceReader as AndroidResourceReader).getString(
                            if (hasSecondUnit) {
                                R.string.product_unit_between_price_format
                            } else {
                                R.string.product_unit_with_price_format
                            }
                        ) + " " + (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(itemValue, Currency.RUB),
                        averageWeightPerPiece = if (hasSecondUnit) {
                            resourceReader.getFormattedString(
                                R.string.product_unit_step_format,
                                decimalFormat.format(item.cartProductUnit.units.firstOrNull { it.type == ProductUnitType.WEIGHT }?.step ?: BigDecimal.ONE)
                            )
                        } else {
                            null
                        },
                        title = item.name,
                        quantityWithUnit = (resourceReader).getFormattedString(
                            when (currentUnitType) {
                                // Because this when is an argument, it must be exhaustive, so a
                                // new ProductUnitType value needs a branch here before the code
                                // compiles.
                                ProductUnitType.PIECES -> R.string.order_unit_parts_format
                                ProductUnitType.WEIGHT -> R.string.order_unit_weight_format
                            },
                            productQuantityToStringTransformer.invoke(currentUnitType, item.quantity)
                        ),
                        priceWithCurrency = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(itemValue, Currency.RUB),
                        totalWithCurrency = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(
                            itemValue.multiply(
                                item.cartProductUnit.units.firstOrNull { unit ->
                                    unit.type == ProductUnitType.WEIGHT
                                }?.step ?: BigDecimal.ONE
                            ).multiply(
                                item.quantity.divide(
                                    (
                                        unitToShow
                                            ?.step
                                            ?.takeIf { value ->
                                                value != BigDecimal.ZERO && value != BigDecimal("0.0")
                                            } ?: BigDecimal.ONE
                                        ),
                                    RoundingMode.HALF_EVEN
                                )
                            ),
                            Currency.RUB
                        )
                    )
                }
            )
        )
        // Shipping info comes whole from the injected transformer.
        add(orderInfoToShippingInfoTransformer(orderInfo))
        // As with the status block, code 1001 omits it.
        if (orderInfo.statusCode != 1001) {
            // The repeat-order block is always added enabled and without progress.
            add(OrderComponentUi.RepeatOrder(isProgress = false, isEnabled = true))
        }
    }

    /**
     * A missing number or creation time becomes an empty argument, so the format's fixed text
     * still appears.
     */
    private fun MutableList<OrderComponentUi>.addStatus(
        orderInfo: OrderInfo
    ) {
        // statusVisible needs a parsable color, a non-blank name and a code from 100 to 399. For
        // example, code 450 stays hidden even with a valid color.
        add(
            OrderComponentUi.Status(
                orderId = orderInfo.id,
                number = resourceReader.getFormattedString(
                    R.string.order_item_order_name_format,
                    orderInfo.number ?: ""
                ),
                createDateTime = resourceReader.getFormattedString(
                    R.string.order_item_datetime_format,
                    orderInfo.datetimeCreate?.toLocalDate().formatDate() ?: "",
                    orderInfo.datetimeCreate?.toLocalTime()?.format(timeFormatter) ?: ""
                ),
                name = orderInfo.statusName,
                statusType = orderInfo.statusType,
                shippingMethodType = orderInfo.shippingMethod?.type ?: ShippingMethodType.NONE,
                statusColor = orderInfo.parseStatusColor(),
                statusBackgroundColor = orderInfo.statusColor.toTransparentColor(),
                statusCode = orderInfo.statusCode,
                statusVisible = orderInfo.parseStatusColor() != null && !orderInfo.statusName.isNullOrBlank() && orderInfo.statusCode in 100..399
            )
        )
    }

    // Null when the status color is missing or cannot be parsed
    private fun OrderInfo.parseStatusColor(): Int? = try {
        // For example, "#FF0000" parses to opaque red.
        Color.parseColor(statusColor)
    } catch (e: Exception) {
        null
    }
}
