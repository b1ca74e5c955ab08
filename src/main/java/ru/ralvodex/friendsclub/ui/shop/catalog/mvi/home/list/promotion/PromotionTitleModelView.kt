/*
 * Shows a promotion header row with a title and an icon that rotates to the angle kept in
 * animatorValues for the expanded flag. Every setter writes through binding, so a setter called
 * before binding is assigned throws on the lateinit access.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewPromotionHeaderBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.animatorValues

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PromotionTitleModelView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    // Set by the model once the header layout is inflated
    lateinit var binding: ViewPromotionHeaderBinding

    /**
     * The running rotation, kept so the next setExpanded call can cancel it.
     */
    private var rotationAnimator: ObjectAnimator? = null

    @ModelProp
    fun setTitle(title: String?) {
        binding.headerTitle.text = title
    }

    @ModelProp
    fun setExpanded(isExpanded: Boolean) {
        val headerIcon = binding.headerIcon
        headerIcon.clearAnimation()
        rotationAnimator?.cancel()
        // Starts from the icon's current angle, so a change made mid-animation turns on from
        // wherever the icon is; a missing map entry falls back to 0.
        rotationAnimator = ObjectAnimator.ofFloat(
            headerIcon,
            View.ROTATION,
            headerIcon.rotation,
            animatorValues[isExpanded] ?: 0f
        )
            .apply {
                duration = 120L
                interpolator = LinearInterpolator()
                start()
            }
    }

    @CallbackProp
    fun setClickListener(listener: OnClickListener?) {
        // Applies to the whole row; null removes the listener.
        setOnClickListener(listener)
    }
}
