/*
 * Input-mask listener whose onTextChanged can be switched off through locked. While locked, the
 * superclass never sees the change, so the mask is not applied and its value listener is not
 * notified.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener

class MaskedLockableTextWatcher(format: String, text: EditText,
                                listener: MaskedTextChangedListener.ValueListener)
    : MaskedTextChangedListener(format, text, listener), TextWatcher {

    var locked = false

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        if (!locked) super.onTextChanged(text, start, before, count)
    }

    /**
     * This empty override means the superclass's beforeTextChanged never runs.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
