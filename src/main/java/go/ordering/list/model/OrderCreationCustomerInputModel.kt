/*
 * Epoxy row with name, email and phone inputs that reports each field's text through its own
 * callback. Name and email each keep exactly one text watcher, swapped out whenever a new listener
 * arrives. The phone field instead has a fixed mask watcher, created during construction, that
 * forwards its extracted value to whichever phone listener is current. All three inputs share one
 * focus-change handler.
 */
package go.ordering.list.model

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import app.shopcart.FocusChangeHandler
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ViewOrderCreationCustomerInputBinding

@ModelView(fullSpan = true)
internal class OrderCreationCustomerInputModel(context: Context) : TextInputLayout(context, null, 0) {

    /**
     * Public so that code outside the view can reach the fields.
     */
    val binding = ViewOrderCreationCustomerInputBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Exposed as a plain field for Java callers; the order is name, email, phone.
     */
    @JvmField
    val inputs = listOf(
        binding.name,
        binding.email,
        binding.phone
    )

    /**
     * Read by maskListener at each phone change, so replacing it needs no re-registration.
     */
    private var phoneListener: ((String) -> Unit?)? = null

    private var nameWatcher: TextWatcher? = null

    private var emailWatcher: TextWatcher? = null

    @CallbackProp
    fun setPhoneTextChangedListener(listener: ((String) -> Unit?)?) {
        phoneListener = listener
    }

    @CallbackProp
    fun setNameTextChangedListener(listener: ((String) -> Unit?)?) {
        // Each call replaces the previous watcher with one holding this listener.
        nameWatcher?.let { binding.name.removeTextChangedListener(it) }
        binding.name.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    listener?.invoke(text.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            }.also { nameWatcher = it }
        )
    }

    @CallbackProp
    fun setEmailTextChangedListener(listener: ((String) -> Unit?)?) {
        // Removing the old watcher first keeps one watcher on the email field; a null listener
        // still installs one that does nothing.
        emailWatcher?.let { binding.email.removeTextChangedListener(it) }
        binding.email.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    listener?.invoke(text.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            }.also { emailWatcher = it }
        )
    }

    /**
     * The phone listener gets the extracted value, with the mask's fixed characters removed, not
     * the formatted text shown in the field.
     */
    private val maskListener = MaskedTextChangedListener("{+7} ([000]) [000]-[00]-[00]", binding.phone,
        object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String, tailPlaceholder: String) {
                phoneListener?.invoke(extractedValue)
            }
        })

    /**
     * This init block comes after maskListener in the class, so maskListener is already built when
     * it is added here; declaring the block earlier would pass null.
     */
    init {
        // One handler object is shared by all three inputs.
        val focusHandler = FocusChangeHandler(this, 3)
        inputs.forEach { it.onFocusChangeListener = focusHandler }
        binding.phone.addTextChangedListener(maskListener)
    }
}
