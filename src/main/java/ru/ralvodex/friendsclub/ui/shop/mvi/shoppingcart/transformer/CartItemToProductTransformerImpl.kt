/*
 * Builds the cart screen state for one cart item. The unit price is the item price minus any
 * discount. That price, and the undiscounted price when a discount exists, go through the price
 * calculator. Unit data decides the price label, the nutrition line, the quantity field width and
 * whether incrementing is allowed. Overloads matching the product id become error text.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer

import java.math.BigDecimal
import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.countSteps
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.findUnitOfType
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CartState
import utils.PriceCalculator
import utils.PriceCalculatorImpl

class CartItemToProductTransformerImpl @Inject constructor(
    private val moneyToTextTransformer: MoneyToTextTransformer,
    private val productQuantityToStringTransformer: ProductQuantityToStringTransformer,
    private val productMaxQuantityLengthMeasurer: ProductMaxQuantityLengthMeasurer,
    private val priceCalculator: PriceCalculator,
    private val resourceReader: ResourceReader,
) : CartItemToProductTransformer {

    override fun invoke(cartItem: CartItem, currency: Currency, overloads: List<OverloadItem>?): CartState.Product {
        val discount = cartItem.price.discount
        // compareTo is used so a zero of any scale, such as 0.00, counts as no discount, which
        // equals would not.
        val hasDiscount: Boolean = discount != null && discount.compareTo(BigDecimal.ZERO) != 0

        // price formatting
        val selectedUnitType: ProductUnitType = cartItem.cartProductUnit.currentType
        val units = cartItem.cartProductUnit
        val selectedUnit = findUnitOfType(units)
        // Example: price 100 with discount 20 gives a unit price of 80; a null discount never
        // reaches the subtract.
        val unitPrice = if (hasDiscount) {
            cartItem.price.value.subtract(discount!!)
        } else {
            cartItem.price.value
        }
        val hasVariativeUnits: Boolean = units.units.size > 1
        // calculatePrice is called through PriceCalculatorImpl, so the injected calculator must be
        // that class or the cast throws.
        val calculator = priceCalculator as PriceCalculatorImpl
        val tempPrice = calculator.calculatePrice(
            unitPrice, hasVariativeUnits,
            selectedUnitType, currency, cartItem
        )
        // The undiscounted price, computed only when a discount exists; it fills total, while
        // tempPrice fills totalWithDiscount.
        val priceWithDiscount = if (hasDiscount) calculator.calculatePrice(
            cartItem.price.value, hasVariativeUnits,
            selectedUnitType, currency, cartItem
        ) else null
        // Items with several units or with weight selected get item_price1; single-unit piece
        // items get item_price0.
        val formAmountRes = if (hasVariativeUnits || selectedUnitType == ProductUnitType.WEIGHT) {
            R.string.item_price1
        } else {
            R.string.item_price0
        }
        val price = resourceReader.getString(formAmountRes) + " " +
            (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(unitPrice, currency)

        // quantity formatting
        val quantity: String = productQuantityToStringTransformer(selectedUnitType, cartItem.quantity)

        // nutrition formatting
        val nutrition: String? = if (hasVariativeUnits) {
            val weightUnit: ProductUnit? =
                cartItem.cartProductUnit.units.find { it.type == ProductUnitType.WEIGHT }
            // The WEIGHT unit's step, or 0.0 when no WEIGHT unit exists, is the value put into the
            // nutrition text.
            val nutritionValue: Number = weightUnit?.step ?: 0.0
            resourceReader.getFormattedString(R.string.growing_nutrition, nutritionValue.toString())
        } else null

        // Falls back to a width of 7 when findUnitOfType finds no unit.
        val quantityLength: Int = selectedUnit
            ?.let { productMaxQuantityLengthMeasurer(selectedUnit.type, selectedUnit.maxQuantity) }
            ?.toInt() ?: 7

        // Allowed only while the quantity's step count is below the maximum's for the same step;
        // off when no unit was found.
        val canIncrement: Boolean = selectedUnit
            ?.let { cartItem.quantity.countSteps(selectedUnit.step) < selectedUnit.maxQuantity.countSteps(selectedUnit.step) } ?: false

        // whole numbers are shown without a fractional part
        val overload: String? = overloads
            ?.find { it.productId == cartItem.productId }
            ?.overload
            ?.let {
                // Example: 2.5 gives 2.5 - 2 = 0.5 > 0, so "2.5" is shown; 3.0 gives 0, so "3".
                // Only the first overload with this product id is used.
                val floatOverload = it.toFloat()
                val intOverload = it.toInt()
                resourceReader.getFormattedString(
                    R.string.cart_item_overload,
                    if (floatOverload - intOverload > 0f) floatOverload.toString() else intOverload.toString()
                )
            }

        return CartState.Product(
            id = cartItem.id,
            productId = cartItem.productId,
            name = cartItem.name,
            description = nutrition,
            image = cartItem.image,
            isSale = hasDiscount,
            price = price,
            total = priceWithDiscount,
            totalWithDiscount = tempPrice,
            quantity = quantity,
            isIncrementEnabled = canIncrement,
            currentType = cartItem.cartProductUnit.currentType,
            canChangeUnitType = hasVariativeUnits,
            maxQuantityTextLength = quantityLength,
            isAvailable = cartItem.isAvailable,
            overloadError = overload
        )
    }


}
