/*
 * Turns money amounts into display text. formatAmount formats the number through formatBalance and
 * hands the result to formatWithCurrency, which wraps it in a string resource only for roubles.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer

import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.ui.core.utils.formatBalance
import ru.ralvodex.friendsclub.util.AndroidResourceReader

class MoneyToTextTransformerImpl @Inject constructor(
    private val resourceReader: ResourceReader
) : MoneyToTextTransformer {

    // Roubles get a localized template around the amount; other currencies keep the plain text.
    fun formatWithCurrency(text: String, currency: Currency, useShortForm: Boolean): String {
        return when (currency) {
            Currency.RUB -> {
                // The flag picks one of two string resource ids, and the amount text is passed in
                // as the format argument.
                val textRes = if (useShortForm) 2131953206 else 2131953207
                (resourceReader as AndroidResourceReader).getFormattedString(textRes, text)
            }
            else -> text
        }
    }

    /**
     * Always asks for the long template; non-rouble amounts come back as the plain formatBalance
     * text.
     */
    fun formatAmount(amount: Number, currency: Currency): String {
        return formatWithCurrency(formatBalance(amount), currency, useShortForm = false)
    }

}
