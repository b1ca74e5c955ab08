/*
 * Epoxy row around a text input layout that reports every edit upward and marks the shown text
 * valid when it fully matches a regular expression. Typing fires the TextWatcher, which hands the
 * text to textInputListener. The owner feeds text back through setInitialText, which rewrites the
 * field only when it differs, then recolours it and toggles the check mark. The pattern from
 * setCheckText is only read inside setInitialText, so a new pattern shows its effect on the next
 * setInitialText call.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.InputTextItemBinding
import java.util.regex.Pattern
import kotlin.math.min

@SuppressLint("SetTextI18n")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InputCheckedView(context: Context) : FrameLayout(context, null, 0) {

    private val binding: InputTextItemBinding

    init {
        val layoutInflate = LayoutInflater.from(context)
        binding = InputTextItemBinding.inflate(layoutInflate, this)
        // The keyboard's action key shows Done rather than moving to another field.
        binding.inputLayout.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.inputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as an empty string, so the listener always receives
                // a non-null String.
                textInputListener?.invoke(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    @ModelProp
    fun setHintRes(@StringRes hintRes: Int) {
        binding.inputLayout.hint = resources.getString(hintRes)
    }

    @ModelProp
    fun setInputType(inputType: Int) {
        val editText = binding.inputLayout.editText
        // Requires the inflated layout to contain an EditText; without one this throws.
        editText!!.inputType = inputType
    }

    private var pattern: Pattern? = null

    @ModelProp
    fun setCheckText(checkText: String) {
        // An invalid expression throws PatternSyntaxException here, when the prop is set.
        pattern = Pattern.compile(checkText)
    }

    @ModelProp
    fun setError(error: String?) {
        // Only the message is shown, with no error icon; a null error removes the message.
        binding.inputLayout.errorIconDrawable = null
        binding.inputLayout.error = error
    }

    @ModelProp
    fun setInitialText(text: CharSequence?) {
        val editText = binding.inputLayout.editText!!
        // Skipping equal text keeps the cursor in place and stops the TextWatcher firing again,
        // which would echo the same text back to the listener.
        if (editText.text.toString() != text.toString()) {
            val selection = editText.selectionStart
            editText.setText(text)
            // The old cursor is clamped to the new length: cursor 8 with new text "abc" lands at
            // 3; null text puts it at 0.
            editText.setSelection(min(selection, text?.length ?: 0))
        }
        // matches() needs the whole text to match: with pattern \d{4}, "1234" is valid and "12345"
        // is not. No pattern or null text counts as invalid.
        val isTextValid = pattern?.let { p ->
            text?.let { p.matcher(it).matches() }
        } ?: false
        binding.inputTextItemOk.visibility = if (isTextValid) View.VISIBLE else View.GONE
        val textColor = if (isTextValid) ContextCompat.getColor(context, R.color.green)
        else ContextCompat.getColor(context, R.color.text_secondary)
        editText.setTextColor(textColor)
    }

    @CallbackProp
    fun setTextInputListener(listner: ((String) -> Unit)?) {
        textInputListener = listner
    }

    /**
     * The TextWatcher is installed once in init and reads this field on each change, so swapping
     * the listener needs no rewiring; null stops reporting.
     */
    private var textInputListener: ((String) -> Unit)? = null
}
