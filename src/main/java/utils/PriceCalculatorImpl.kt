/*
 * Computes the total for a cart line and formats it as money text. For items sold in pieces with
 * multiplyByStep set, the price is first multiplied by the step of the item's weight unit. When
 * there is no weight unit, the step falls back to one. The result is then multiplied by the cart
 * quantity.
 */
package utils

import java.math.BigDecimal
import javax.inject.Inject
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl

class PriceCalculatorImpl @Inject constructor(
    private val moneyToTextTransformer: MoneyToTextTransformer
) : PriceCalculator {

    fun calculatePrice(price: BigDecimal, multiplyByStep: Boolean, currencyType: ProductUnitType, currency: Currency, cartItem: CartItem) : String {
        val calculatedPrice =
                (if (multiplyByStep && currencyType == ProductUnitType.PIECES) {
                    val step: BigDecimal = cartItem
                            .cartProductUnit
                            .units.firstOrNull { it.type == ProductUnitType.WEIGHT }
                            ?.step
                            ?: BigDecimal.ONE

                    // For example, price 100, step 0.5 and quantity 3 give 100 × 0.5 × 3 = 150.
                    price * step
                } else {
                    price
                }) * cartItem.quantity

        // The injected transformer must be a MoneyToTextTransformerImpl, or this cast throws
        // ClassCastException.
        return (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(calculatedPrice, currency)

    }
}
