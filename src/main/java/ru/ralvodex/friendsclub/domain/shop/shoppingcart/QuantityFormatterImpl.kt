/*
 * Parses quantity text with a DecimalFormat fixed to a '.' separator and no grouping, and returns
 * a BigDecimal or null.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import javax.inject.Inject
import timber.log.Timber

class QuantityFormatterImpl @Inject constructor() : QuantityFormatter {
    private val decimalFormat: DecimalFormat = run {
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.' //ensure that the separator is a .

        DecimalFormat("##0.00", symbols).apply {
            // Makes parse return a BigDecimal, which the cast in invoke depends on.
            setParseBigDecimal(true)
            minimumFractionDigits = 0
            maximumFractionDigits = 2
            isGroupingUsed = false
        }
    }


    override fun invoke(value: String): BigDecimal? {
        return try {
            decimalFormat.parse(value) as BigDecimal
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

}
