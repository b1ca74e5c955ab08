/*
 * Limits what can be typed into the bonus amount field. The edit is applied to a copy of the
 * current text, and the typed source is then kept, replaced, or dropped (by returning an empty
 * result) depending on that candidate. A whole number may have at most six digits; a decimal may
 * have one comma and at most two characters after it.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views

import android.text.InputFilter
import android.text.Spanned

class BonusInputTextFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {

        // The candidate text replaces the dstart..dend range of the existing text with source.
        // A '.' becomes ','.
        return (dest ?: "").toString().replaceRange(dstart, dend, (source ?: "").subSequence(start, end))
            .replace('.', ',')
            .let { amountString ->
                val amountDigitCount = (amountString.toIntOrNull())?.toString()?.length ?: 0
                // A candidate with a comma fails toIntOrNull and counts as 0 digits, so decimals
                // are checked only by the separator rules below. "1234567" has 7 digits and is
                // rejected.
                if (amountDigitCount <= 6) {
                    var separatorAppeared = false
                    var afterSeparatorDigitCount = 0
                    amountString.forEach {
                        if (separatorAppeared) afterSeparatorDigitCount++
                        if (it == ',') separatorAppeared = true
                    }
                    if (afterSeparatorDigitCount <= 2 && amountString.count { it == ',' } <= 1) {
                        // A separator typed into an empty field gives the candidate "," and
                        // becomes "0,". A second leading zero (candidate "00") is dropped.
                        when (source) {
                            "0" -> if (amountString != "00") "0" else ""
                            "." -> if (amountString != ",") "," else "0,"
                            "," -> if (amountString != ",") "," else "0,"
                            else -> source ?: ""
                        }
                    } else {
                        ""
                    }
                } else {
                    if (amountString.last() == ',') "," else ""
                }
            }
    }
}
