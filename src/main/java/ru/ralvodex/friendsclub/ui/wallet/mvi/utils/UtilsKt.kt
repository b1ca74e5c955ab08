/*
 * Formats a comma-separated balance string with fonts and styles and assigns it as the text view's
 * text. If a comma is present, the part before the comma is bold and the comma plus the part after
 * it is light. A string with no comma is set entirely in the light, regular style.
 */
@file:JvmName("UtilsKt")

package ru.ralvodex.friendsclub.ui.wallet.mvi.utils

import android.graphics.Typeface.BOLD
import android.graphics.Typeface.NORMAL
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import com.google.android.material.textview.MaterialTextView

fun MaterialTextView.setBalanceText(balance: String) {
    // "1250,50" splits into ["1250", "50"], and "300" gives ["300"]. An empty string still yields
    // one element, so first() does not throw. Only the first two pieces are used, so "1,2,3" is
    // shown as "1,2".
    val balanceList = balance.split(',')
    val balanceString = SpannableStringBuilder()
    val museoSansBoldTypefaceSpan = TypefaceSpan("museo_sans_cyrl")
    val museoSansLightTypefaceSpan = TypefaceSpan("museo_sans_cyrl_thin_font")
    val fontBoldStyleSpan = StyleSpan(BOLD)
    val fontRegularStyleSpan = StyleSpan(NORMAL)
    // This branch runs only when the text contained at least one comma.
    if (balanceList.size > 1) {
        val integerPart = SpannableString(balanceList.first())
        integerPart.setSpan(museoSansBoldTypefaceSpan, 0, integerPart.length, SPAN_INCLUSIVE_INCLUSIVE)
        integerPart.setSpan(fontBoldStyleSpan, 0, integerPart.length, SPAN_INCLUSIVE_INCLUSIVE)
        balanceString.append(integerPart)

        // split removes the separator, so the comma is added back here. It then carries the light
        // style together with the fractional digits.
        val fractionalPart = SpannableString("," + balanceList[1])
        fractionalPart.setSpan(museoSansLightTypefaceSpan, 0, fractionalPart.length, SPAN_INCLUSIVE_INCLUSIVE)
        fractionalPart.setSpan(fontRegularStyleSpan, 0, fractionalPart.length, SPAN_INCLUSIVE_INCLUSIVE)
        balanceString.append(fractionalPart)
    } else {
        // Without a comma there is no integer/fraction split, so the whole value uses the light
        // font instead of the bold one.
        val integerPart = SpannableString(balanceList.first())
        integerPart.setSpan(museoSansLightTypefaceSpan, 0, integerPart.length, SPAN_INCLUSIVE_INCLUSIVE)
        integerPart.setSpan(fontRegularStyleSpan, 0, integerPart.length, SPAN_INCLUSIVE_INCLUSIVE)
        balanceString.append(integerPart)
    }
    this.text = balanceString
}
