/*
 * An Epoxy list row for an address suggestion: a first address line with a city line under it, and
 * the city line can be hidden. Epoxy drives the row through the @ModelProp setters, each writing
 * one bound child. The row itself is the click target, so it takes the keyed click listener
 * directly.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ItemAddressSuggestBinding
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener

@ModelView
class AddressSuggestItemView(context: Context) : LinearLayout(context, null, 0) {

    /**
     * The layout is inflated into this row, so its children sit inside the vertical LinearLayout.
     */
    private val binding: ItemAddressSuggestBinding =
        ItemAddressSuggestBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        minimumHeight = resources.getDimensionPixelOffset(R.dimen.row_big)
        // Left and right padding are margin_big, and top and bottom padding are margin_medium.
        with(resources.getDimensionPixelOffset(R.dimen.margin_big)) {
            val vSpacing = resources.getDimensionPixelOffset(R.dimen.margin_medium)
            setPadding(this, vSpacing, this, vSpacing)
        }
        // The whole row takes taps and focus for the listener given to setClickListener.
        isClickable = true
        isFocusable = true
    }

    @ModelProp
    fun setAddressLine1(addressLine1: String?) {
        binding.address.text = addressLine1
    }

    @ModelProp
    fun setCity(city: String?) {
        binding.itemAddressSuggestRegion.text = city
    }

    @ModelProp
    fun setClickListener(listener: KeyedClickListener) {
        setOnClickListener(listener)
    }

    @ModelProp
    fun setVisibleCity(isVisible: Boolean) {
        // isVisible false uses GONE, so the row shrinks when the city is hidden.
        binding.itemAddressSuggestRegion.isVisible = isVisible
    }

}
