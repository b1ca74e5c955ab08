/*
 * Wraps an editable text field as an Epoxy model view whose only prop is a callback that receives
 * the field's text after each edit.
 */
package go.ordering.list.model

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView

@ModelView
class GoCommentInputView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    @CallbackProp
    fun setTextChangedListener(listener: ((String) -> Unit)?) {
        this.addTextChangedListener(
            object : TextWatcher {
                // Passes the whole current text, not just the edited span, and the null-safe call
                // turns a null listener into a no-op.
                override fun afterTextChanged(editable: Editable?) {
                    listener?.invoke(editable.toString())
                }

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
        )
    }
}
