/*
 * Turns a money amount into display text: the number is formatted first, and for roubles it is
 * then wrapped in a formatted string resource.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import java.math.BigDecimal

import javax.inject.Inject

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.ui.core.utils.formatAmount

/**
 * Трансформирует сумму в валюте в строку (форматированное число и валюта).
 */
class MoneyToTextTransformerImpl
@Inject constructor(
    val resourceReader: ResourceReader
) : MoneyToTextTransformer {

    fun transform(amount: BigDecimal, currency: Currency): String {
        var text = amount.formatAmount()
        // Any other currency returns the bare formatted number.
        when (currency) {
            Currency.RUB -> text = resourceReader.getFormattedString(2131953207, text)
            else -> {}
        }
        return text
    }
}
