/*
 * Epoxy-bound list row that shows a replacement option's name and a checked state. Epoxy calls the
 * three setters on each bind to push the name text, the click handler and whether the row is
 * checked.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.list

import android.content.Context
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.views.CheckableLinearLayout
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ItemReplacementOptionsBinding

@ModelView
class ReplacementOptionItemView(context: Context) : CheckableLinearLayout(context) {
    val binding: ItemReplacementOptionsBinding

    init {
        // The layout must be inflated into this view before bind runs, because bind looks up child
        // views that inflation adds.
        inflate(context, R.layout.item_replacement_options, this)
        binding = ItemReplacementOptionsBinding.bind(this)
        // Padding is set in code, so it replaces any padding the inflated layout declares.
        val horizontalGap = context.resources.getDimensionPixelOffset(R.dimen.horizontal_padding)
        val verticalGap = context.resources.getDimensionPixelOffset(R.dimen.margin_16)
        setPadding(horizontalGap, verticalGap, horizontalGap, verticalGap)
    }

    @ModelProp
    fun setName(name: String?) {
        binding.textView.text = name
    }

    @ModelProp
    fun setClickListener(listener: KeyedClickListener) {
        setOnClickListener(listener)
    }

    @ModelProp
    fun setCheckedLayout(isChecked: Boolean) {
        // CheckableLinearLayout keeps the checked flag, so re-binding with false also clears an
        // earlier selection.
        this.isChecked = isChecked
    }
}
