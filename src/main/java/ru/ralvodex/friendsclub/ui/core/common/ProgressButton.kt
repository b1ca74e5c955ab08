/*
 * A subclassable frame that shows a text button or, while showProgress is true, a progress
 * indicator in the same place. Its look comes from the ProgressButton attributes, with a
 * caller-chosen default attribute and the ProgressButton style. After that, enabled, progress and
 * text are read from the view's own attributes through the property setters. clicks() exposes an
 * Rx stream that drops taps made while progress shows, and a custom drawable state lets background
 * selectors style the progress state.
 */
package ru.ralvodex.friendsclub.ui.core.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ProgressButtonViewBinding

open class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.goButton
) : FrameLayout(context, attrs, defStyleAttr) {

    var text: CharSequence? = null
        set(value) {
            field = value
            binding.progressButtonButton.text = value
        }

    var showProgress: Boolean = false
        set(show) {
            field = show
            // INVISIBLE rather than GONE keeps the button's size, so the frame does not shrink
            // while progress shows.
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
     * This must stay declared before the init block, because the setters and setupDate touch
     * binding during construction.
     */
    private val binding = ProgressButtonViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // common_toolbar is inflated without being attached to this frame.
        LayoutInflater.from(context).inflate(R.layout.common_toolbar, this, false)

        isClickable = true
        isFocusable = true

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ProgressButton, defStyleAttr, R.style.ProgressButton
        )

        minimumHeight = a.getDimensionPixelOffset(
            R.styleable.ProgressButton_android_minHeight,
            a.resources.getDimensionPixelOffset(R.dimen.buttonHeight)
        )

        val progressViewSize = a.getDimensionPixelOffset(R.styleable.ProgressButton_progressViewSize, 0)
        binding.progressButtonProgressBar.layoutParams.apply {
            height = progressViewSize
            width = progressViewSize
        }

        // The background is required: a style without android:background makes construction throw
        // IllegalArgumentException.
        setBackgroundResource(a.getResourceIdOrThrow(R.styleable.ProgressButton_android_background))

        binding.progressButtonButton.apply {
            val textAppearance = a.getResourceIdOrThrow(R.styleable.ProgressButton_android_textAppearance)
            setTextAppearance(textAppearance)
        }

        binding.progressButtonProgressBar.setColor(a.getColorOrThrow(R.styleable.ProgressButton_progressColor))
        val textStatesResId: Int = a.getResourceIdOrThrow(R.styleable.ProgressButton_android_textColor)
        binding.progressButtonButton.setTextColor(ContextCompat.getColorStateList(context, textStatesResId))

        a.recycle()

        // This runs after the styled pass, so the layout's values for enabled, progress and text
        // are applied last.
        setupDate(attrs)
    }

    // Clicks are ignored while the progress is shown
    fun clicks(): Observable<*> = RxView.clicks(this)
        .map(AnyToUnit)
        .filter { !showProgress }

    private fun setupDate(attrs: AttributeSet?) {
        // Default attribute and style are 0, so these values come from the view's attributes or
        // the fallbacks below, not from the default style.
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
        // One slot is added because mergeDrawableStates cannot enlarge the array it writes into.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (showProgress) {
            View.mergeDrawableStates(drawableState, progressState)
        }
        return drawableState
    }
    
    /**
     * This replaces the colour state list set in init with a single colour, so the text no longer
     * changes colour by state.
     */
    fun setTextColor(@ColorInt color: Int) {
        binding.progressButtonButton.setTextColor(color)
    }
}
