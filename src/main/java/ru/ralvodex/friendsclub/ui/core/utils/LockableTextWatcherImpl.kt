/*
 * TextWatcher that passes the full text after each change to a callback, unless locked is true.
 * Changes made while locked are dropped and not replayed.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.text.Editable
import android.text.TextWatcher

class LockableTextWatcherImpl(val listener: (String) -> Unit) : TextWatcher {

    var locked = false

    override fun afterTextChanged(s: Editable?) {
        // A null Editable reaches the listener as the string "null".
        if (!locked) listener.invoke(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
