/*
 * Reports each edit of the amount field as a decimal string: the comma becomes a dot and the text
 * is parsed as BigDecimal, so "12,5" yields "12.5" and unparseable text such as "," yields "".
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views

import android.text.Editable
import android.text.TextWatcher

class BonusesTextChangedWatcher(private val callback: (String) -> Unit) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        callback(
            (s?.toString() ?: "")
                .replace(',', '.')
                .toBigDecimalOrNull()
                ?.toString()
                .orEmpty()
        )
    }
}
