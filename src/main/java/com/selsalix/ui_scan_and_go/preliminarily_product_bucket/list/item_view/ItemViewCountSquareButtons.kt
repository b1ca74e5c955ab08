/*
 * Shows a count between two image buttons in a horizontal row and forwards taps on either button
 * to a replaceable listener. The constructor inflates the layout into this view, finds the three
 * child views, and builds the binding from them, failing at once if any of them is absent. Epoxy
 * sets the count text and the listener through the two annotated setters.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.selsalix.ui_scan_and_go.databinding.ViewCounterSquareButtonsBinding

/**
 * JvmOverloads provides both the (Context) and the (Context, AttributeSet) constructors.
 */
@ModelView
class ItemViewCountSquareButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Read when a tap happens, not captured earlier, so a later setListener takes effect without
     * re-registering the click handlers; while it is null, taps do nothing.
     */
    @JvmField
    var listener: CounterListener? = null

    @JvmField
    val binding: ViewCounterSquareButtonsBinding

    init {
        // Passing this as root attaches the inflated children directly to this LinearLayout, which
        // is why the lookups below can find them as its children.
        LayoutInflater.from(context).inflate(2131558947, this)
        // A missing child throws NullPointerException naming its resource, so a layout without
        // these views fails when the row is created rather than on first use.
        val countText = ViewBindings.findChildViewById(this, 2131362374) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362374))
        val firstButton = ViewBindings.findChildViewById(this, 2131363092) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363092))
        val secondButton = ViewBindings.findChildViewById(this, 2131363326) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131363326))
        binding = ViewCounterSquareButtonsBinding(this, countText, firstButton, secondButton)
        orientation = HORIZONTAL
        setBackgroundResource(2131099719)
        firstButton.setOnClickListener { listener?.onFirstButtonClick() }
        secondButton.setOnClickListener { listener?.onSecondButtonClick() }
    }

    @ModelProp
    fun setText(count: String?) {
        binding.countText.text = count
    }

    /**
     * As a callback prop, Epoxy may set this to null when the view is recycled, which turns both
     * buttons into no-ops.
     */
    @CallbackProp
    fun setListener(listener: CounterListener?) {
        this.listener = listener
    }
}
