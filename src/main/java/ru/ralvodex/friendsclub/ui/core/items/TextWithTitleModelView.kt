/*
 * Shows a title above a value as a vertical pair of text views inside a padded list row. Both
 * texts are handed in through Epoxy props.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.TextWithTitleItemBinding

@ModelView
class TextWithTitleModelView(context: Context) : LinearLayout(context) {
    private val binding = let {
        val inflater = LayoutInflater.from(context)
        return@let TextWithTitleItemBinding.inflate(inflater, this)
    }

    init {
        orientation = VERTICAL
        // Uses the standard margin on left and right and the small margin on top and bottom.
        // getDimensionPixelOffset truncates each converted size to whole pixels.
        setPadding(
            resources.getDimensionPixelOffset(R.dimen.margin_standard),
            resources.getDimensionPixelOffset(R.dimen.margin_small),
            resources.getDimensionPixelOffset(R.dimen.margin_standard),
            resources.getDimensionPixelOffset(R.dimen.margin_small),
        )
    }

    /**
     * As a TextProp, the title can come from the model either as text or as a string resource.
     */
    @TextProp
    fun setTitleText(text: CharSequence?) {
        binding.titleView.text = text
    }

    @ModelProp
    fun setValueText(text: CharSequence?) {
        binding.valueView.text = text
    }
}
