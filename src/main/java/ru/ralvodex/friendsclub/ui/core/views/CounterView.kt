/*
 * A horizontal counter with minus and plus icon buttons around an editable number field; the
 * caller keeps the count. Taps and typed text go out through counterListener. The caller pushes
 * the value back with setText, which does not fire the field's text listener. If the field is left
 * empty, DEFAULT_STATE is reported when focus is lost.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ru.ralvodex.friendsclub.ui.core.R

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    /**
     * Exposed to Java as a plain field; while it is null, taps and the empty-field report are
     * dropped.
     */
    @JvmField
    var counterListener: CounterListener? = null

    private val plusButton: AppCompatImageView
    private val minusButton: AppCompatImageView
    val counterEditText: CustomTextInputEditText

    init {
        View.inflate(context, R.layout.layout_counter_view, this)
        plusButton = findViewById(R.id.plusButton)!!
        minusButton = findViewById(R.id.minusButton)!!
        counterEditText = findViewById(R.id.counterEditText)!!
        // Attributes are read only when attrs is given; a missing icon keeps the layout's
        // drawable.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CounterView)
            // index 1: plus icon
            typedArray.getDrawable(1)?.let {
                plusButton.setImageDrawable(it)
            }
            // index 0: minus icon
            typedArray.getDrawable(0)?.let {
                minusButton.setImageDrawable(it)
            }
            typedArray.recycle()
        }
        orientation = HORIZONTAL
        plusButton.setOnClickListener {
            counterListener?.onPlusClicked()
        }
        minusButton.setOnClickListener {
            counterListener?.onMinusClicked()
        }
        // Back pressed before the IME handles it clears focus, which runs the empty-field check
        // below.
        counterEditText.setKeyPreImeListener { keyCode: Int, keyEvent: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                counterEditText.clearFocus()
            }
        }
        // An Enter key event clears focus and is consumed. Other actions, including IME actions
        // with a null event, fall through.
        counterEditText.setOnEditorActionListener editor@{ v: TextView?, _, keyEvent: KeyEvent? ->
            if (keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER) {
                v?.clearFocus()
                return@editor true
            }
            return@editor false
        }
        counterEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val text = counterEditText.text
                // On focus loss with an empty field, the listener receives "0". The field text
                // itself is left unchanged here.
                if (text?.isEmpty() == true) {
                    counterListener?.onTextChanged(DEFAULT_STATE.toString())
                }
            }
        }

    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    fun setMaxTextLength(maxTextLength: Int) {
        // Replaces every existing input filter with this single length filter.
        counterEditText.filters = arrayOf(InputFilter.LengthFilter(maxTextLength))
    }

    fun setMinusButtonEnabled(isEnabled: Boolean) {
        minusButton.isEnabled = isEnabled
    }

    fun setPlusButtonEnabled(isEnabled: Boolean) {
        plusButton.isEnabled = isEnabled
    }

    fun setText(text: String?) {
        counterEditText.setTextWithoutTriggeringListener(text)
    }

}
