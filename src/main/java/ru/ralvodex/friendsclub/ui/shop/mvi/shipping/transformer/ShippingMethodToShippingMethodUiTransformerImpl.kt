/*
 * Builds the dialog model for one shipping method. The label is the method name plus its price
 * less the assembly price, shown in roubles. Only express methods get a description. The amount is
 * formatted first by optionalDecimalFormat and then by the injected money transformer's currency
 * formatting.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer

import java.math.BigDecimal
import javax.inject.Inject
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.ui.core.utils.optionalDecimalFormat
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl

class ShippingMethodToShippingMethodUiTransformerImpl @Inject constructor(
        private val moneyToTextTransformer: MoneyToTextTransformer
) : ShippingMethodToShippingMethodUiTransformer {

    override fun invoke(method: ShippingMethod): ShippingMethodUi {
        // The shown amount leaves out the assembly cost, e.g. price 500 and assemblyPrice 150 give
        // 350. No clamping is done here.
        val difference: BigDecimal = method.price - method.assemblyPrice
        val amountText = optionalDecimalFormat.format(difference)
        // Reaches formatWithCurrency through this cast, so the injected transformer must be a
        // MoneyToTextTransformerImpl, or a ClassCastException is thrown.
        val prize: String = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatWithCurrency(amountText, Currency.RUB, true)
        val description = when (method.type) {
            ShippingMethodType.EXPRESS -> {
                // Non-express types get a null description, and so does a missing dictionary or
                // key.
                val key = if (method.isAvailable) "EXPRESS_DESCRIPTION_AVAILABLE" else "EXPRESS_DESCRIPTION_UNAVAILABLE"
                method.dictionary?.get(key)
            }
            else -> null
        }
        return ShippingMethodUi(method, "${method.name} - $prize", description)
    }

}
