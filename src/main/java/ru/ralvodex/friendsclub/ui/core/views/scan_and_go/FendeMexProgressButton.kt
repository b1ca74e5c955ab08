/*
 * A ProgressButton built in code from a style attribute. It inflates its label and progress views
 * into itself, then reads minimum height, progress size, background, text appearance, text color
 * and progress color from that style, with R.style.omg used when the theme does not set the
 * attribute. It then resets enabled, showProgress and text. While showProgress is on, its drawable
 * state also carries the showProgress state, so state-list drawables can react to it.
 */
package ru.ralvodex.friendsclub.ui.core.views.scan_and_go

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.core.databinding.FendeMexProgressBtnBinding

class FendeMexProgressButton(ctx: Context, style: Int) :
    ProgressButton(context = ctx, attrs = null, defStyleAttr = style) {

    /**
     * Declared above init, so the binding exists before init touches binding.progress and
     * binding.label; passing this as parent attaches the inflated views to the button.
     */
    private val binding = FendeMexProgressBtnBinding.inflate(LayoutInflater.from(ctx), this)

    init {
        isClickable = true
        isFocusable = true

        // Attributes are read by their R.styleable.ProgressButton names
        val attributes = ctx.obtainStyledAttributes(null, R.styleable.ProgressButton, style, R.style.omg)
        // Falls back to the touch_target dimension when neither the style nor omg sets minHeight.
        minimumHeight = attributes.getDimensionPixelOffset(
            R.styleable.ProgressButton_android_minHeight, attributes.resources.getDimensionPixelOffset(
                R.dimen.touch_target
            )
        )

        // A missing progressViewSize gives 0, which makes the progress view zero by zero.
        val progressSize = attributes.getDimensionPixelOffset(R.styleable.ProgressButton_progressViewSize, 0)
        val progressLD = binding.progress.layoutParams

        progressLD.height = progressSize
        progressLD.width = progressSize

        // The OrThrow getters throw if the style leaves background, textAppearance, textColor or
        // progressColor undefined.
        setBackgroundResource(attributes.getResourceIdOrThrow(R.styleable.ProgressButton_android_background))

        val textAppearanceResIdBtn = attributes.getResourceIdOrThrow(R.styleable.ProgressButton_android_textAppearance)
        binding.label.setTextAppearance(textAppearanceResIdBtn)

        val progressColorBtn = attributes.getColorOrThrow(R.styleable.ProgressButton_progressColor)
        binding.progress.setColor(progressColorBtn)

        val textColorIDBtn = attributes.getResourceIdOrThrow(R.styleable.ProgressButton_android_textColor)
        // Read as a resource id rather than a color so the per-state colors of a color state list
        // are kept.
        val textColorListBtn = ContextCompat.getColorStateList(context, textColorIDBtn)
        binding.label.setTextColor(textColorListBtn)

        // Recycled before setupDate, which opens its own TypedArray.
        attributes.recycle()
        // With null attrs and both style arguments 0, only the theme can supply these values;
        // otherwise enabled becomes true, showProgress false and text null, overriding nothing
        // read above.
        setupDate(null);
    }

    private fun setupDate(attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, 0, 0)
        isEnabled = attributes.getBoolean(R.styleable.ProgressButton_android_enabled, true)
        showProgress = attributes.getBoolean(R.styleable.ProgressButton_showProgress, false)
        text = attributes.getText(R.styleable.ProgressButton_android_text)
        attributes.recycle()
    }

    /**
     * A non-null id sets a start drawable; setting null leaves any drawable already shown in
     * place.
     */
    var icon: Int? = null
        set(value) {
            field = value
            if (value != null)
                binding.label.setCompoundDrawablesWithIntrinsicBounds(value, 0, 0, 0)
        }

    companion object {
        @JvmField
        val progressDrawableState = intArrayOf(R.attr.showProgress)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so mergeDrawableStates has room for the single showProgress
        // state; it must match the size of progressDrawableState.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (showProgress) {
            View.mergeDrawableStates(drawableState, progressDrawableState)
        }
        return drawableState

    }


}
