/*
 * Turns a cart item into the display row for the shopping cart screen. Prices, unit labels,
 * quantity text, the increment flag and any overload message are derived independently from the
 * item, then combined into one Product. Formatting goes through the injected calculator, measurer,
 * quantity transformer and resource reader.
 */
package go.shoppingcart.list

import go.shoppingcart.GoShoppingCartScreen
import java.math.BigDecimal
import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.countSteps
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.findCurrentUnit
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductMaxQuantityLengthMeasurer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformer
import utils.PriceCalculator
import utils.PriceCalculatorImpl

class GoCartItemToProductTransformerImpl @Inject constructor(
    private val quantityToStringTransformer: ProductQuantityToStringTransformer,
    private val maxQuantityLengthMeasurer: ProductMaxQuantityLengthMeasurer,
    private val priceCalculator: PriceCalculator,
    private val resourceReader: ResourceReader,
) : GoCartItemToProductTransformer {

    override fun invoke(cartItem: CartItem, currency: Currency, overloadItems: List<OverloadItem>?): GoShoppingCartScreen.Product {
        val discountPercent: BigDecimal? = cartItem.price.discount
        val rawPrice: BigDecimal = cartItem.price.value

        // compareTo ignores scale, so a discount of 0.00 counts as no discount, just like null.
        val hasDiscount = discountPercent != null && discountPercent.compareTo(BigDecimal.ZERO) != 0
        val units = cartItem.cartProductUnit.units
        val quantityLimitType = cartItem.cartProductUnit.currentType
        val cartItemUnit = cartItem.cartProductUnit.findCurrentUnit()
        // The discount is subtracted as an amount: value 100 with discount 15 gives 85; a null
        // discount leaves the value unchanged.
        val price = rawPrice.subtract(discountPercent ?: BigDecimal.ZERO)

        // More than one unit type means the price is multiplied by the step and the user can
        // switch units.
        val isMultiple = units.size > 1
        // calculatePrice is reached through the concrete class, so the injected PriceCalculator
        // must be a PriceCalculatorImpl or this cast throws.
        val priceString: String = (priceCalculator as PriceCalculatorImpl).calculatePrice(
            price = price,
            multiplyByStep = isMultiple,
            currencyType = quantityLimitType,
            currency = currency,
            cartItem = cartItem
        )
        // The undiscounted price string is built only when a discount applies and becomes total;
        // otherwise total is null.
        val priceDiscountlessString: String? = if (hasDiscount) {
            (priceCalculator as PriceCalculatorImpl).calculatePrice(
                price = cartItem.price.value,
                multiplyByStep = isMultiple,
                currencyType = quantityLimitType,
                currency = currency,
                cartItem = cartItem
            )
        } else {
            null
        }

        // Any unit type other than PIECES, or no current unit, gets the per-kilo label.
        val oneUnitPriceString = if (cartItemUnit?.type == ProductUnitType.PIECES) {
            resourceReader.getString(R.string.dialog_order_product_price_per_pieces)
        } else {
            resourceReader.getString(R.string.dialog_order_product_price_per_kilo)
        }

        // PIECES yields the label, two spaces and the weight per step with two decimals in the
        // default locale; other units yield only the accurate weight; no unit yields the label
        // alone. This string is sent as the row price.
        val count = if (cartItemUnit != null && cartItemUnit.type == ProductUnitType.PIECES) {
            "$oneUnitPriceString  ${resourceReader.getFormattedString(R.string.shop_single_pieces_weight, "%.2f".format(cartItemUnit.weightByStep))}"
        } else if (cartItemUnit != null) {
            resourceReader.getFormattedString(R.string.shop_single_weight_accurate, cartItemUnit.weightByStep.toString())
        } else {
            oneUnitPriceString
        }

        val quantity = quantityToStringTransformer.invoke(
            quantityLimitType,
            cartItem.quantity,
        )

        // Falls back to seven characters when no current unit is found.
        val maxQuantityLength = cartItemUnit?.let {
            maxQuantityLengthMeasurer.invoke(
                it.type,
                it.maxQuantity
            )
        } ?: 7

        // Increment stays enabled only while the maximum quantity holds more steps than the
        // current quantity; without a unit it is disabled.
        val isPlusEnabled = if (cartItemUnit == null) {
            false
        } else {
            val maxQuantityStepCount = cartItemUnit.maxQuantity.countSteps(cartItemUnit.step)
            val quantityStepCount = cartItem.quantity.countSteps(cartItemUnit.step)

            maxQuantityStepCount > quantityStepCount
        }

        // Only the first overload entry for this product is used; a null list or no match leaves
        // the message null.
        val overloadMessage = overloadItems?.firstOrNull { item -> item.productId == cartItem.productId }
            ?.overload
            ?.let { overload ->
                val overloadFloat = overload.toFloat()
                val intOverload = overload.toInt()
                // A fractional part keeps the float text, so 2.5 shows as 2.5 while 3.0 shows as
                // 3.
                val overloadString = if (overloadFloat - intOverload > 0) {
                    overloadFloat.toString()
                } else {
                    intOverload.toString()
                }
                resourceReader.getFormattedString(
                    R.string.shop_product_limit_overflow_fmt2,
                    overloadString
                )
            }

        // The price field carries the per-unit text, while the two totals carry the computed price
        // strings.
        return GoShoppingCartScreen.Product(
            id = cartItem.id,
            productId = cartItem.productId,
            name = cartItem.name,
            image = cartItem.image,
            price = count,
            total = priceDiscountlessString,
            totalWithDiscount = priceString,
            quantity = quantity,
            isIncrementEnabled = isPlusEnabled,
            currentType = cartItem.cartProductUnit.currentType,
            canChangeUnitType = units.size > 1,
            maxQuantityTextLength = maxQuantityLength,
            isAvailable = cartItem.isAvailable,
            overloadError = overloadMessage
        )
    }
}
