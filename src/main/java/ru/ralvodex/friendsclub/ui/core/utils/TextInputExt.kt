/*
 * Appends a colored " *" marker to hint text to flag a required field. setRequiredHint rewrites
 * the TextInputLayout's current hint in place and leaves a null hint null.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.setRequiredHint(color: Int) {
    hint = hint?.createRequiredHint(color)
}

fun CharSequence.createRequiredHint(color: Int): SpannedString {
    val spannableStringBuilder = SpannableStringBuilder()
    spannableStringBuilder.append(this)
    val redColorSpan = ForegroundColorSpan(color)
    val startIndex = spannableStringBuilder.length
    val asterisk = " *"
    spannableStringBuilder.append(asterisk)
    // The span covers only the appended marker, and the result is returned as an immutable
    // SpannedString.
    spannableStringBuilder.setSpan(redColorSpan, startIndex, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return SpannedString(spannableStringBuilder)
}
