// Stands in for MaskedTextChangedListener of the input-mask library (com.redmadrobot.inputmask),
// which no registry here serves: keeps an EditText formatted by a mask while the user types.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString

/**
 * Add it to [field] as a TextWatcher (and as its focus listener to get the fixed prefix typed in on
 * focus). After every edit the text is rewritten by [primaryFormat] and [valueListener] hears the
 * result.
 */
open class MaskedTextChangedListener(
    val primaryFormat: String,
    val field: EditText,
    var valueListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String, tailPlaceholder: String)
    }

    private val mask = Mask(primaryFormat)

    private var result: Mask.Result? = null

    /**
     * True while this listener writes the formatted text back, so that write is not formatted again.
     */
    private var writing = false

    fun placeholder(): String = mask.placeholder()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        if (writing) return
        val deleting = before > 0 && count == 0
        val gravity = if (deleting) CaretString.CaretGravity.BACKWARD else CaretString.CaretGravity.FORWARD(true)
        val caret = if (deleting) start else start + count
        result = mask.apply(CaretString(text.toString(), caret, gravity))
    }

    override fun afterTextChanged(edit: Editable?) {
        if (writing) return
        val result = result ?: return
        this.result = null
        val formatted = result.formattedText
        writing = true
        try {
            if (edit != null && edit.toString() != formatted.string) {
                edit.replace(0, edit.length, formatted.string)
            }
            field.setSelection(formatted.caretPosition.coerceIn(0, field.length()))
        } finally {
            writing = false
        }
        valueListener?.onTextChanged(result.complete, result.extractedValue, formatted.string, result.tailPlaceholder)
    }

    /**
     * On focus an empty field gets the mask's leading fixed characters, "+7 (" for a phone mask.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus && field.text.isEmpty()) {
            val result = mask.apply(CaretString("", 0, CaretString.CaretGravity.FORWARD(true)))
            if (result.formattedText.string.isNotEmpty()) {
                this.result = result
                afterTextChanged(field.text)
            }
        }
    }
}
