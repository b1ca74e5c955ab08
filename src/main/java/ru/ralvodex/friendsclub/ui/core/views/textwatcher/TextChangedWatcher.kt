/*
 * Passes each text change to the callback as a String, turning a null sequence into an empty
 * string; the before and after hooks do nothing.
 */
package ru.ralvodex.friendsclub.ui.core.views.textwatcher

import android.text.Editable
import android.text.TextWatcher

class TextChangedWatcher(private val onTextChanged: (String) -> Unit) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged.invoke(s?.toString() ?: "")
    }

}
