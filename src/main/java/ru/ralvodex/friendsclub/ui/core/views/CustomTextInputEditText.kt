/*
 * A TextInputEditText that lets its owner see keys before the IME and listen to text changes. It
 * can also set text from code without echoing it to that listener: the remembered watcher is
 * detached around the write and reattached after it. Each such write moves the cursor to the end.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText
import ru.ralvodex.friendsclub.ui.core.views.textwatcher.TextChangedWatcher

open class CustomTextInputEditText(
    context: Context,
    attrs: AttributeSet?
) : TextInputEditText(context, attrs) {

    private var keyPreImeListener: ((Int, KeyEvent) -> Unit)? = null
    private var textWatcher: TextChangedWatcher? = null

    private fun setTextInternal(text: String?) {
        setText(text)
        // The cursor goes to the end of the new text, or to 0 when the text is null.
        setSelection(this.text?.length ?: 0)
    }

    final override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        keyPreImeListener?.invoke(keyCode, event)
        // The listener only observes; the return value still comes from the superclass.
        return super.onKeyPreIme(keyCode, event)
    }

    open fun setKeyPreImeListener(keyPreImeListener: (Int, KeyEvent) -> Unit) {
        this.keyPreImeListener = keyPreImeListener
    }

    fun setOnTextChangedListener(onTextChangedAction: (String) -> Unit) {
        // Each call adds another watcher, but only the latest is remembered for
        // setTextWithoutTriggeringListener.
        textWatcher = TextChangedWatcher(onTextChangedAction)
        this.addTextChangedListener(textWatcher)
    }

    fun setTextWithoutTriggeringListener(newText: String?) {
        // Equal text is skipped and leaves the cursor where it is. A null newText never equals the
        // text, so it is always written.
        if (text.toString() != newText) {
            if (textWatcher != null) {
                removeTextChangedListener(textWatcher)
                setTextInternal(newText)
                addTextChangedListener(textWatcher)
            } else {
                setTextInternal(newText)
            }
        }
    }
}
