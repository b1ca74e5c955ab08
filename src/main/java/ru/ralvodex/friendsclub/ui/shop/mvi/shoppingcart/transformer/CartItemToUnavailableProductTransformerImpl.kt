/*
 * Builds the display model for an unavailable cart item: its unit price label, formatted quantity
 * and subtotal. It uses the injected money and quantity formatters and string resources.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer

import java.math.BigDecimal
import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductModel

class CartItemToUnavailableProductTransformerImpl @Inject constructor(
    private val moneyToTextTransformer: MoneyToTextTransformer,
    private val productQuantityToStringTransformer: ProductQuantityToStringTransformer,
    private val resourceReader: ResourceReader,
) : CartItemToUnavailableProductTransformer {
    override fun invoke(cartItem: CartItem, currency: Currency): UnavailableProductModel {
        // A missing discount counts as zero, so the subtraction always runs.
        val discount = cartItem.price.discount ?: BigDecimal.ZERO
        val itemPriceNoDiscount = cartItem.price.value.subtract(discount)
        val selectedUnit = cartItem.cartProductUnit.currentType
        val hasVariativeUnits = cartItem.cartProductUnit.units.size > 1
        // Multi-unit items sold by pieces scale the price by the WEIGHT unit's step, or by 1
        // without one. Example: value 200, no discount, step 0.5 gives 100 per piece; quantity 3
        // gives a subtotal of 300.
        val itemPrice = if (hasVariativeUnits && selectedUnit == ProductUnitType.PIECES) {
            val weightUnit = cartItem.cartProductUnit.units
                .find { it.type == ProductUnitType.WEIGHT }
            val weight = weightUnit?.step ?: BigDecimal.ONE
            itemPriceNoDiscount * weight
        } else itemPriceNoDiscount
        // The label shows the unscaled price and picks item_price1 for any multi-unit item,
        // whatever unit is selected.
        val formattedItemPrice = (if (hasVariativeUnits) R.string.item_price1 else R.string.item_price0)
            .let { resourceReader.getString(it) + " " + (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(itemPriceNoDiscount, currency) }
        val unitTotalPrice = itemPrice * cartItem.quantity
        // formatAmount is reached through MoneyToTextTransformerImpl, so the injected formatter
        // must be that class or the cast throws.
        val formattedTotalPrice = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(unitTotalPrice, currency)
        val formattedQuantity = productQuantityToStringTransformer(selectedUnit, cartItem.quantity)
        // This when is an expression with no else, so a new ProductUnitType constant would stop it
        // compiling until handled.
        val formattedUnit = when (selectedUnit) {
            ProductUnitType.PIECES -> R.string.item_quantity0
            ProductUnitType.WEIGHT -> R.string.item_quantity1
        }.let { resourceReader.getFormattedString(it, formattedQuantity) }
        return UnavailableProductModel(
            id = cartItem.id,
            image = cartItem.image,
            name = cartItem.name,
            price = formattedItemPrice,
            quantity = formattedUnit,
            subtotal = formattedTotalPrice
        )
    }
}
