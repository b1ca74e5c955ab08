/*
 * Shows a coupon text field and a submit button as an Epoxy list item. Typing fires the change
 * callback, while either the button or the keyboard Done action passes the trimmed text to the
 * submit callback. The coupon prop rewrites the text with the watcher detached, so model updates
 * are not reported as user edits. Losing focus, including through the key pre-IME listener, hides
 * the soft keyboard.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.utils.setViewEnabled
import ru.ralvodex.friendsclub.ui.core.views.textwatcher.TextChangedWatcher
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemCouponInputBinding

@ModelView
class CouponInputItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onCouponSubmitListener: ((String) -> Unit)? = null
    var onCouponChangeListener: (() -> Unit)? = null

    /**
     * Kept as one field so setCoupon can detach and reattach the same watcher instance around
     * setText.
     */
    private val textWatcher = TextChangedWatcher { onCouponChangeListener?.invoke() }

    val binding = ItemCouponInputBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL

        minimumWidth = resources.getDimensionPixelOffset(R.dimen.coupon_input_view_min_width)
        val padding = resources.getDimensionPixelOffset(R.dimen.default_margin_normal)
        val verticalPadding = resources.getDimensionPixelOffset(R.dimen.default_margin_small)
        setPadding(padding, verticalPadding, padding, verticalPadding)

        isFocusable = false
        isFocusableInTouchMode = true

        binding.submitButton.setOnClickListener {
            submitCoupon()
        }

        binding.editText.apply {
            addTextChangedListener(textWatcher)
            setOnFocusChangeListener { view, focus ->
                if (!focus) {
                    ContextCompat.getSystemService(context, InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            // Clearing focus runs the focus listener above, so this also hides the keyboard.
            setKeyPreImeListener { _, _ ->
                clearFocus()
            }
            // Returns true for every action, so all editor actions are consumed, even though only
            // Done submits.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) submitCoupon()
                true
            }
        }

        setBackgroundColor(ContextCompat.getColor(context,R.color.white))
    }

    // Passes the trimmed input text to the submit listener.
    fun submitCoupon() {
        // Null text becomes an empty string, so the listener never receives null; for example "
        // ABC " is passed on as "ABC".
        val coupon = binding.editText.text?.toString().orEmpty().trim()
        onCouponSubmitListener?.invoke(coupon)
    }

    @ModelProp
    fun setCoupon(coupon: String?) {
        binding.editText.apply {
            // Detached during setText so that restoring state from the model does not invoke
            // onCouponChangeListener.
            removeTextChangedListener(textWatcher)
            setText(coupon)
            addTextChangedListener(textWatcher)
        }
    }

    @ModelProp
    fun setError(error: String?) {
        binding.inputLayout.error = error
    }

    @ModelProp
    fun setEnabledView(isEnabled: Boolean) = with(binding) {
        // Dims the row with an alpha read from dimen resources and passes the flag to
        // setViewEnabled on the binding root.
        alpha = ResourcesCompat.getFloat(resources, if (isEnabled) R.dimen.alpha_enable_view else R.dimen.alpha_disable_view)
        root.setViewEnabled(isEnabled)
    }

    @CallbackProp
    fun setCouponSubmitListener(listener: ((String) -> Unit)?) {
        this.onCouponSubmitListener = listener
    }

    @CallbackProp
    fun setCouponChangeListener(listener: (() -> Unit)?) {
        this.onCouponChangeListener = listener
    }

}
