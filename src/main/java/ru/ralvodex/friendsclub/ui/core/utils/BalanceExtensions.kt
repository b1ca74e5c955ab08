/*
 * Formats money for display with spaces between thousands and a comma before the decimals.
 * normalizeBalance reshapes a numeric string, cutting it to two decimals and dropping an all-zero
 * fraction. It then runs the result through a US currency format whose symbol is blanked, and text
 * that is not a number gives "0". The Number helpers use the fixed two-decimal pattern.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

fun String.normalizeBalance(): String {
    return try {
        val currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US) as DecimalFormat
        val builder = StringBuilder(length + 2).run {

            append(this@normalizeBalance.replace('.', ','))

            val separatorIndex = indexOf(',')
            val decimalsSize = lastIndex - separatorIndex
            val decimalIndex = separatorIndex + 1

            // A fractional part made only of zeros is dropped together with the separator
            if (decimalIndex >= 1 && (decimalIndex until length).all { get(it) == '0' }) {
                delete(separatorIndex, length)
            }

            // Extra digits are cut, not rounded: "12,345" becomes "12,34".
            if (separatorIndex != -1 && separatorIndex + 3 <= length) {
                delete(separatorIndex + 3, length)
            }

            val symbols = DecimalFormatSymbols()
            symbols.currencySymbol = ""
            symbols.groupingSeparator = ' '
            symbols.monetaryDecimalSeparator = ','
            currencyFormatter.decimalFormatSymbols = symbols

            val converted = toString().replace(',', '.')
            val result = currencyFormatter.format(converted.toDouble())
            val trimmedResult = result.trim()
            var buffer = StringBuilder(trimmedResult)
            if (separatorIndex != -1 && decimalsSize < 2) {
                for (i in 0 until (2 - decimalsSize)) {
                    if (decimalsSize == 1 && separatorIndex == 1 && (!converted.contains(".") && !converted.contains(",")) ) {
                        break
                    }
                    if (buffer.length > converted.length) break

                    buffer.append("0")
                }
            }
            buffer.toString()
        }
        builder
    } catch (e: NumberFormatException) {
        "0"
    }
}

/**
 * E.g. 1234.5 gives "1 234,50".
 */
fun Number.formatAmount(): String = fixedDecimalFormat.format(toDouble())

fun formatFloatAmount(amount: Float): String {
    abs(amount - amount.toInt())
    return fixedDecimalFormat.format(amount)
}

/**
 * Shows up to two decimals and omits trailing zeros: 1234.5 gives "1 234,5" and 12.0 gives "12".
 */
val optionalDecimalFormat = DecimalFormat("###,##0.##", DecimalFormatSymbols()
        .apply {
            groupingSeparator = ' '
            decimalSeparator = ','
        })

val fixedDecimalFormat = DecimalFormat("###,##0.00", DecimalFormatSymbols()
        .apply {
            groupingSeparator = ' '
            decimalSeparator = ','
        })

/**
 * A balance as the server sends it, grouped by spaces with a comma before the kopecks.
 */
fun String.formatBalance(): String = normalizeBalance()

/**
 * Without the JvmName this would clash with the String.formatBalance extension, since both take
 * one String on the JVM.
 */
@JvmName("formatBalanceOf")
fun formatBalance(balance: String): String = balance.formatBalance()

fun formatBalance(amount: Number): String = amount.formatAmount()
