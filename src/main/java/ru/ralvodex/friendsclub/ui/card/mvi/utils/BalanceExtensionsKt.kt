/*
 * Formats a balance as an integer part, a comma and up to two fraction digits, with the fraction
 * part drawn smaller.
 */
@file:JvmName("BalanceExtensionsKt")

package ru.ralvodex.friendsclub.ui.card.mvi.utils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import ru.ralvodex.friendsclub.ui.core.utils.normalizeBalance
import java.text.DecimalFormat

fun formatBalance(balance: Float): SpannableString {
    val builder = SpannableStringBuilder()
    val value = DecimalFormat("##0.00").format(balance)
    // The text must hold a comma or a dot after normalizeBalance, or index 1 throws.
    val integerAndFractionParts = value.normalizeBalance().split(',', '.')
    val integerPart = integerAndFractionParts[0]
    val picPart = integerAndFractionParts[1].take(2)
    builder.append("$integerPart,$picPart")
    // When two fraction digits remain, the span covers the comma and both digits: 12.5 gives
    // "12,50", and ",50" is drawn at 63% size.
    builder.setSpan(RelativeSizeSpan(0.63f), builder.length - 3, builder.length, 0)

    return SpannableString.valueOf(builder)
}
