/*
 * A clickable frame that shows either a text button or, while showProgress is true, a progress
 * indicator in the same place. Its look comes from the ProgressButton attributes, with the
 * GoButton style as the default. Construction inflates both children, reads height, progress size
 * and colour, text appearance and text colours, and then reads enabled, progress and text from the
 * view's own attributes through the property setters. Setting showProgress swaps the two children
 * and adds a custom drawable state that the frame's drawables can react to.
 */
package ru.ralvodex.friendsclub.ui.core.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ProgressButtonViewBinding

@Suppress("MemberVisibilityCanPrivate")
class GoProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, R.attr.goButton) {

    /**
     * Kept here so the text can be read back; the setter forwards each value to the inner button.
     */
    var text: CharSequence? = null
        set(value) {
            field = value
            binding.progressButtonButton.text = value
        }

    var showProgress: Boolean = false
        set(show) {
            field = show
            // The button becomes INVISIBLE rather than GONE, so it keeps its size while the
            // progress bar shows in its place.
            binding.progressButtonButton.isInvisible = show
            binding.progressButtonProgressBar.isVisible = show
            val d = binding.progressButtonProgressBar.indeterminateDrawable
            if (d != null) {
                if (show) {
                    d.start()
                } else {
                    d.stop()
                }
            }
        }

    /**
     * This must stay declared before the init block: both setters write to binding, and setupDate
     * calls them during construction.
     */
    private val binding = ProgressButtonViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        isClickable = true
        isFocusable = true

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ProgressButton, R.attr.goButton, R.style.GoButton
        )
        minimumHeight = a.getDimensionPixelOffset(
            R.styleable.ProgressButton_android_minHeight,
            a.resources.getDimensionPixelOffset(R.dimen.buttonHeight)
        )

        // When the style gives no progressViewSize, the bar is sized 0 by 0.
        val progressViewSize = a.getDimensionPixelOffset(R.styleable.ProgressButton_progressViewSize, 0)
        binding.progressButtonProgressBar.layoutParams.apply {
            height = progressViewSize
            width = progressViewSize
        }

        binding.progressButtonButton.apply {
            // The OrThrow reads throw IllegalArgumentException if the style leaves textAppearance,
            // progressColor or textColor undefined.
            val textAppearance = a.getResourceIdOrThrow(R.styleable.ProgressButton_android_textAppearance)
            setTextAppearance(textAppearance)
        }

        binding.progressButtonProgressBar.setColor(a.getColorOrThrow(R.styleable.ProgressButton_progressColor))
        val textStatesResId: Int = a.getResourceIdOrThrow(R.styleable.ProgressButton_android_textColor)
        binding.progressButtonButton.setTextColor(ContextCompat.getColorStateList(context, textStatesResId))

        a.recycle()

        setupDate(attrs)
    }

    private fun setupDate(attrs: AttributeSet?) {
        // Default attribute and style are 0 here, so enabled, progress and text come from the
        // view's attributes or the fallbacks below, not from the GoButton style.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ProgressButton, 0, 0
        )

        isEnabled = a.getBoolean(
            R.styleable.ProgressButton_android_enabled, true
        )

        showProgress = a.getBoolean(R.styleable.ProgressButton_showProgress, false)

        text = a.getText(R.styleable.ProgressButton_android_text)
        a.recycle()
    }

    companion object {
        private val progressState = intArrayOf(R.attr.state_show_progress)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved because mergeDrawableStates writes into the given array and
        // cannot grow it.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (showProgress) {
            View.mergeDrawableStates(drawableState, progressState)
        }
        return drawableState
    }
}
