/*
 * Shows an address as read-only text, with editable flat, entrance and floor fields, inside an
 * Epoxy list row, and reports edits through one three-argument callback. Props arrive through the
 * setters, which replace field text while keeping the cursor in range. setup then adds one text
 * watcher per field, once per view instance. Each watcher reads the listener field at the moment
 * of the edit, so replacing or clearing the listener needs no re-registration. The callback always
 * gets all three field values in the order flat, entrance, floor.
 */
package go.ordering.list.model

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import kotlin.math.min
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ViewOrderCreationAddressElementBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
internal class OrderCreationAddressModelView(
    context: Context
) : ConstraintLayout(context, null, 0) {

    /**
     * Inflating with this view as the parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding = ViewOrderCreationAddressElementBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    @ModelProp
    fun setAddress(address: String) {
        binding.address.text = address
    }

    @ModelProp
    fun setFlat(flat: String?) {
        // A null value leaves the field's current text and cursor as they are.
        if (flat != null) {
            // Cursor goes to the end, or stays where it was if it still fits the new text
            val endPosition = if (binding.flat.selectionEnd == 0) flat.length else min(binding.flat.selectionEnd, flat.length)
            // setText fires this field's text watchers, so a listener that is already set is
            // called with the new value.
            binding.flat.setText(flat)
            // The clamp keeps the cursor inside the new text: a cursor at 5 with new text "12"
            // gives min(5, 2) = 2, the end of the text.
            binding.flat.setSelection(endPosition)
        }
    }

    @ModelProp
    fun setFloor(floor: String?) {
        if (floor != null) {
            // Cursor goes to the end, or stays where it was if it still fits the new text
            val endPosition = if (binding.floor.selectionEnd == 0) floor.length else min(binding.floor.selectionEnd, floor.length)
            // Same cursor rule as for the flat field; a cursor at 0 counts as unset and jumps to
            // the end, so "" followed by "3" leaves it at 1.
            binding.floor.setText(floor)
            binding.floor.setSelection(endPosition)
        }
    }

    @ModelProp
    fun setEntrance(entrance: String?) {
        if (entrance != null) {
            // Cursor goes to the end, or stays where it was if it still fits the new text
            val endPosition = if (binding.entrance.selectionEnd == 0) entrance.length else min(binding.entrance.selectionEnd, entrance.length)
            binding.entrance.setText(entrance)
            binding.entrance.setSelection(endPosition)
        }
    }

    @ModelProp
    fun setLoading(isLoading: Boolean) {
        // isInvisible keeps the address's layout space, so the row keeps its height while the
        // placeholder is shown in its place.
        binding.address.isInvisible = isLoading
        binding.placeholder.isVisible = isLoading
    }

    /**
     * Called as (flat, entrance, floor). Entrance comes before floor here, which is not the order
     * of the setters above.
     */
    private var listener: ((String, String, String) -> Unit)? = null

    /**
     * setup runs after every round of prop updates, so this flag stops a reused view from gaining
     * a second set of watchers on each field.
     */
    private var watchersAdded = false

    @CallbackProp
    fun setListener(listener: ((String, String, String) -> Unit)?) {
        this.listener = listener
    }

    @AfterPropsSet
    fun setup() {
        if (watchersAdded) return
        watchersAdded = true
        // Each watcher passes its own field from s and reads the other two from the bindings, so
        // every call carries all three current values.
        binding.flat.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // With no listener set, for example after the model has been unbound, the edit
                    // is not reported.
                    listener?.invoke(
                        s.toString(),
                        binding.entrance.text.toString(),
                        binding.floor.text.toString()
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit
            }
        )
        // Entrance edits land in the middle argument slot.
        binding.entrance.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    listener?.invoke(
                        binding.flat.text.toString(),
                        s.toString(),
                        binding.floor.text.toString()
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit
            }
        )
        // Floor edits land in the last argument slot.
        binding.floor.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    listener?.invoke(
                        binding.flat.text.toString(),
                        binding.entrance.text.toString(),
                        s.toString()
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit
            }
        )
    }
}
