/*
 * Limits numeric input: DigitsKeyListener applies its sign and point rules first, then any edit
 * leaving more than maxDecimalPlaces fraction digits is refused by returning "".
 */
package com.selsalix.ui_scan_and_go.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.DigitsKeyListener

class ValueFilter : DigitsKeyListener {
    // Maximum number of digits allowed after the decimal point
    var maxDecimalPlaces = 0

    constructor(signed: Boolean, decimal: Boolean) : super(signed, decimal) {}

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        val result = super.filter(source, start, end, dest, dstart, dend)

        var sStart = start
        var sEnd = end
        var sourceText = source

        if (result != null) {
            sourceText = result
            sStart = 0
            sEnd = result.length
        }

        val sourceLength = sEnd - sStart
        if (sourceLength == 0) return sourceText

        val destLength = dest.length
        var i = 0
        while (i < dstart) {
            if (dest[i] == '.') {
                // With limit 2, dest "12.3" accepts "4" at the end (4 - 0 - 3 + 1 = 2) but refuses
                // one more digit.
                return if (destLength - (dend - dstart) - (i + 1) + sourceLength > maxDecimalPlaces) "" else {
                    SpannableStringBuilder(sourceText, sStart, sEnd)
                }
            }
            ++i
        }
        i = sStart
        while (i < sEnd) {
            if (sourceText[i] == '.') {
                // "." at index 1 of "123" leaves two fraction digits and passes with limit 2; at
                // index 0 it leaves three.
                return if (destLength - dend + (sEnd - (i + 1)) > maxDecimalPlaces) "" else {
                    SpannableStringBuilder(sourceText, sStart, sEnd)
                }
            }
            ++i
        }
        return SpannableStringBuilder(sourceText, sStart, sEnd)
    }
}
