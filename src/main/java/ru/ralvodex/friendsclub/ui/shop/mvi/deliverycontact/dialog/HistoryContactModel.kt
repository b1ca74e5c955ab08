/*
 * A ConstraintLayout row built by Epoxy through its ModelProp setters. It inflates the delivery
 * contact layout, shows a title, a description and a check image, and sends a tap anywhere on the
 * row to the listener that the current model bound.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemDeliveryContactBinding

@ModelView
class HistoryContactModel : ConstraintLayout {

    val binding: ItemDeliveryContactBinding

    /**
     * Kept in a field because the row's click listener is set once in the constructor, while
     * models rebind this callback on reuse; when it is null, taps do nothing.
     */
    internal var selectedListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_delivery_contact, this)
        binding = ItemDeliveryContactBinding.bind(view)

        // Horizontal padding comes from spacing_x0 and vertical padding from spacing_x12, applied
        // once per inflated view.
        val oneDp = resources.getDimensionPixelOffset(R.dimen.spacing_x0)
        val halfDp = resources.getDimensionPixelOffset(R.dimen.spacing_x12)
        setPadding(oneDp, halfDp, oneDp, halfDp)
        setOnClickListener { selectedListener?.invoke() }
    }

    @ModelProp
    fun setDescription(text: CharSequence) {
        binding.itemDeliveryContactDescription.text = text
    }

    @ModelProp
    fun setTitle(text: CharSequence) {
        binding.itemDeliveryContactTitle.text = text
    }

    @ModelProp
    fun setCheckedSilent(checked: Boolean) {
        // Only the image's visibility changes; false makes it GONE, and the row stays clickable
        // either way.
        binding.itemDeliveryContactCheckedImg.isVisible = checked
    }

    @CallbackProp
    fun setSelectedListener(listener: (() -> Unit)?) {
        selectedListener = listener
    }

}
