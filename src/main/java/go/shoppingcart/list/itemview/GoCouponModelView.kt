/*
 * Epoxy item view for entering a coupon code, made of a field in a styled container, an error line
 * and the coupon button. setState passes the state to the button first, then sets the container,
 * the error line and whether the field is editable. Typed text reaches onTextChanged through the
 * watcher. Confirming by button or keyboard action hands the field's current text to the confirm
 * listener.
 */
package go.shoppingcart.list.itemview

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.airbnb.epoxy.ModelProp

import kotlin.math.min

import ru.ralvodex.friendsclub.ui.core.utils.LockableTextWatcherImpl
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoViewCouponModelBinding

@com.airbnb.epoxy.ModelView
class GoCouponModelView : FrameLayout {

    /**
     * Renamed on the JVM because this setter would otherwise have the same signature as
     * setOnTextChanged below.
     */
    @set:JvmName("assignOnTextChanged")
    var onTextChanged: ((String) -> Unit)? = null

    @JvmField
    val binding =
        GoViewCouponModelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Reads onTextChanged at every change, so replacing the listener needs no re-registration of
     * the watcher.
     */
    private val textWatcher = LockableTextWatcherImpl {
        onTextChanged?.invoke(it)
    }

    constructor(context: Context) : super(context, null, 0)

    init {
        setBackgroundColor(context.contextColor(R.color.color_app_background))
        binding.editText.addTextChangedListener(textWatcher)

        val padding = resources.getDimensionPixelSize(R.dimen.dimen_20)
        setPadding(padding, 0, padding, 0)
    }

    @ModelProp
    fun setState(state: CouponStateUi) {
        binding.button.setState(state)
        when (state) {
            CouponStateUi.DISABLED -> {
                binding.container.setBackgroundResource(R.drawable.drawable_coupon_inactive)
                binding.error.isVisible = false
                binding.editText.isEnabled = true
            }
            CouponStateUi.ENABLED -> {
                binding.container.setBackgroundResource(R.drawable.drawable_coupon_inactive)
                binding.error.isVisible = false
                binding.editText.isEnabled = true
            }
            CouponStateUi.VALID -> {
                binding.container.setBackgroundResource(R.drawable.drawable_field_active)
                // The error line is visible only in VALID. Every other state hides it, whatever
                // text setError last set.
                binding.error.isVisible = true
                binding.editText.isEnabled = true
            }
            CouponStateUi.LOADING -> {
                binding.container.setBackgroundResource(R.drawable.drawable_coupon_inactive)
                binding.error.isVisible = false
                binding.editText.isEnabled = false
            }
            CouponStateUi.APPLIED -> {
                binding.container.setBackgroundResource(R.drawable.drawable_field_applied)
                binding.error.isVisible = false
                binding.editText.isEnabled = false
            }
        }
    }

    @com.airbnb.epoxy.ModelProp
    fun setText(text: String?) {
        // Suppress the watcher callback while the text is set programmatically
        textWatcher.locked = true
        // The cursor position is kept across the update and clamped to the new length. For
        // example, with the cursor at 5 and new text "AB", the selection becomes 2. For null text
        // the selection is not restored.
        val start = binding.editText.selectionEnd

        binding.editText.setText(text)
        if (text != null) {
            binding.editText.setSelection(min(start, text.length))
        }
        textWatcher.locked = false
    }

    @com.airbnb.epoxy.ModelProp
    fun setError(error: String?) {
        binding.error.text = error
    }

    @com.airbnb.epoxy.CallbackProp
    fun setOnConfirmClickListener(listener: ((String) -> Unit)?) {
        binding.button
            .setOnClickListener {
                listener?.invoke(binding.editText.text.toString())
            }

        // Any editor action confirms, whatever its action id, and is reported as handled.
        binding.editText.setOnEditorActionListener { _, _, _ ->
            listener?.invoke(binding.editText.text.toString())
            true
        }
    }

    @com.airbnb.epoxy.CallbackProp
    fun setOnTextChanged(listener: ((String) -> Unit)?) {
        onTextChanged = listener
    }
}
