/*
 * Builds a full-width Epoxy row from a layout with a title text and a clickable text button, both
 * looked up by hand in the constructor. Epoxy props set the button's hint, value and click
 * callback and the title text. Two further props add a red required mark to the title and a start
 * icon plus right chevron to the button. The mark is built from the title's current text, so it
 * only appears if the title is already set when that prop runs.
 */
package go.ordering.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.utils.createRequiredHint
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ViewOrderCreationSelectableElementBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class OrderCreationSelectableElementModelView(context : Context) : LinearLayout(context, null, 0) {

    @JvmField
    val binding: ViewOrderCreationSelectableElementBinding

    init {
        // Inflating with this view as root attaches the layout's children directly here, which is
        // where the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.view_order_creation_selectable_element, this)
        // Look up the required child views; the first one not found is reported
        var missingId = R.id.button
        val button: MaterialTextView? = ViewBindings.findChildViewById(this, R.id.button)
        var title: MaterialTextView? = null
        if (button != null) {
            missingId = R.id.title
            title = ViewBindings.findChildViewById(this, R.id.title)
        }
        // If the button is found but the title is not, missingId is R.id.title, so the exception
        // names the title.
        if (button == null || title == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = ViewOrderCreationSelectableElementBinding(this, button, title)
        // Stacks the inflated children vertically.
        orientation = VERTICAL
    }

    @ModelProp
    fun setHint(hint: String) {
        binding.button.hint = hint
    }

    /**
     * A null value clears the button's text, so the hint shows in place of an older value.
     */
    @ModelProp
    fun setValue(value: String?) {
        binding.button.text = value
    }

    @ModelProp
    fun setTitle(title: String) {
        binding.title.text = title
    }

    @ModelProp
    fun setAsteriskMark(asteriskMark: Boolean?) {
        // Null and false both leave the title unchanged, and nothing here removes a mark added
        // earlier.
        if (asteriskMark == true) {
            // A blank title gets no mark.
            if (binding.title.text.isNotBlank()) {
                binding.title.text = binding.title.text.createRequiredHint(ContextCompat.getColor(context, R.color.red))
            }
        }
    }

    @ModelProp
    fun setLogoDrawableStart(@DrawableRes drawableRes: Int?) {
        // A null resource leaves the button's current drawables and padding unchanged.
        drawableRes?.let {
            binding.button.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.padding_mini)
            // Puts the given icon at the start and a fixed chevron at the end; 0 means no top or
            // bottom drawable.
            binding.button.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, R.drawable.ic_chevr_right_16, 0)
        }
    }

    @CallbackProp
    fun setButtonClickListener(clickListener: View.OnClickListener?) {
        // A null listener clears the button's click callback.
        binding.button.setOnClickListener(clickListener)
    }
}
