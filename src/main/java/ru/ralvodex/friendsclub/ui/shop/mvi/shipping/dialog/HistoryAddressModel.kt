/*
 * Row view for one history address, generated into an Epoxy model by its ModelProp setters. It
 * shows the text, shows the check image only when selected, and makes the whole row clickable. The
 * click handler reads selectedListener at click time, so a rebound row reports its current
 * listener.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedEventListener
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemHistoryAddressBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class HistoryAddressModel(context: Context) : ConstraintLayout(context) {
    /**
     * Set only through the setSelectedListener prop; while it is null, clicks do nothing.
     */
    var selectedListener: KeyedEventListener? = null
        private set
    val binding = ItemHistoryAddressBinding.inflate(LayoutInflater.from(this.context), this)

    init {
        // Padding is 16dp horizontally and 12dp vertically, taken from dimension tokens.
        val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.tokens_16dp)
        val verticalPadding = resources.getDimensionPixelOffset(R.dimen.tokens_12dp)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        setOnClickListener {
            selectedListener?.invoke()
        }
    }

    @ModelProp
    fun setAddress(text: CharSequence) {
        binding.itemHistoryAddressText.text = text
    }

    @ModelProp
    fun setCheckedSilent(checked: Boolean) {
        // When unchecked, the image is hidden rather than cleared.
        binding.itemHistoryAddressImg.isVisible = checked
    }

    @ModelProp
    fun setSelectedListener(listener: KeyedEventListener?) {
        selectedListener = listener
    }
}
