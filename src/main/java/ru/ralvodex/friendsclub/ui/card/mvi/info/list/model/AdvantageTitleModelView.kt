/*
 * Epoxy header view for an expandable advantage: a tappable container holding the title and an
 * image, plus a description shown only when expanded. init makes the layout vertical and sets the
 * container background. setIsExpanded both rotates the image and toggles the description, while
 * the click listener is only forwarded to the container, so the host must change the expanded prop
 * and rebind for the row to change.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewAdvantageTitleModelBinding

@ModelView
class AdvantageTitleModelView(context: Context) : LinearLayout(context) {

    private val binding = ViewAdvantageTitleModelBinding.inflate(LayoutInflater.from(context), this)

    init {
        with(binding) {
            // Inside with(binding) this still sets the LinearLayout's own orientation, because the
            // binding has no such property.
            orientation = VERTICAL
            containerTap.setBackgroundResource(R.drawable.background_advantage)
        }
    }

    @TextProp
    fun setDescriptionText(text: CharSequence?) {
        binding.description.text = text
    }

    @CallbackProp
    fun setExpandedClickListener(onClickListener: OnClickListener?) {
        with(binding) {
            // Only containerTap receives taps; a null listener from Epoxy removes it.
            containerTap.setOnClickListener(onClickListener)
        }
    }

    @ModelProp
    fun setIsExpanded(isExpanded: Boolean) {
        // The angle is absolute: true animates to 180 degrees and false back to 0, so a repeated
        // bind with the same value leaves the image where it is.
        val animationRotationAngle = if (isExpanded) 180f else 0f
        binding.imageViewAdvantage
                .animate()
                .rotation(animationRotationAngle)
                .start()
        // Setting isVisible to false uses GONE, so a collapsed row shrinks to the title area.
        binding.description
                .isVisible = isExpanded
    }

    @TextProp
    fun setTitleText(text: CharSequence?) {
        binding.tvTitleAdvantage.text = text
    }
}
