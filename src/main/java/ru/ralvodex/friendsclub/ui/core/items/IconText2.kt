/*
 * Renders an `IconText2Model` as a row with a title, an optional subtitle, an optional action text
 * and an icon. The constructor sets a selectable background, vertical padding and a minimum
 * height. `setModel` reapplies every field on each call, so a recycled row takes its look entirely
 * from the new model.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.IconText2Binding
import ru.ralvodex.friendsclub.ui.core.utils.setTextColorRes

@ModelView
class IconText2 @JvmOverloads constructor(
        context: Context
) : ConstraintLayout(context) {

    private val binding: IconText2Binding = IconText2Binding.inflate(LayoutInflater.from(context), this)

    init {
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_small)
        val minHeight = resources.getDimensionPixelSize(R.dimen.item_min_height)

        setBackgroundResource(R.color.selectable_item_background)
        setPadding(0, verticalPadding, 0, verticalPadding)
        setMinHeight(minHeight)
    }

    @ModelProp
    fun setModel(
            model: IconText2Model
    ) {
        isEnabled = model.enabled

        val subtitle = model.subtitle

        binding.iconText2MainText.setText(model.title)
        binding.iconText2MainText.isEnabled = model.titleEnabled
        binding.iconText2MainText.setTextColorRes(model.titleColor)

        // The subtitle is `Any?`. An Int is used as a string resource and a `CharSequence` as
        // literal text. Any other type leaves the previous text in place, and only null hides the
        // view.
        when (subtitle) {
            is Int -> binding.iconText2Subtitle.setText(subtitle)
            is CharSequence -> binding.iconText2Subtitle.text = subtitle
        }
        binding.iconText2Subtitle.isVisible = subtitle != null
        binding.iconText2Subtitle.isEnabled = model.subtitleEnabled
        binding.iconText2Subtitle.setTextColorRes(model.subtitleTextColor)

        val action = model.action

        when (action) {
            is Int -> binding.iconText2Action.setText(action)
            is CharSequence -> binding.iconText2Action.text = action
        }
        // Visibility follows `actionVisible`, not whether `action` is null, so a visible action
        // with null text keeps its old text.
        binding.iconText2Action.isVisible = model.actionVisible
        binding.iconText2Action.isEnabled = model.actionEnabled
        binding.iconText2Action.setTextColorRes(model.actionTextColor)
        // A null listener clears any click handler left over from a previous model.
        binding.iconText2Action.setOnClickListener(model.actionListener?.let { listener ->
            View.OnClickListener {
                listener()
            }
        })

        binding.iconText2Icon.isVisible = model.iconVisible
        // A null icon becomes resource 0, which clears the image.
        binding.iconText2Icon.setImageResource(model.icon ?: 0)
        binding.iconText2Icon.isEnabled = model.iconEnabled

        setOnClickListener(model.clickListener?.let { listener ->
            View.OnClickListener {
                listener()
            }
        })
    }
}
