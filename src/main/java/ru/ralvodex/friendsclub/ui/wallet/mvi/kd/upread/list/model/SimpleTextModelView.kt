/*
 * A Material text view whose every setting is an Epoxy prop. Text can come from a String, a string
 * resource or any CharSequence, and the view also takes a text appearance, single-line
 * ellipsizing, a line height, click and touch listeners, and per-side padding given as dimension
 * resources.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.view.updatePadding
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class SimpleTextModelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : MaterialTextView(context, attrs, defStyleAttr) {

    /**
     * Pixel values resolved from dimen resources. Each setter applies its own side as padding.
     */
    var leftPadding = 0
    var topPadding = 0

    var rightPadding = 0
    var bottomPadding = 0

    @ModelProp
    fun setAppearance(@StyleRes appearance: Int) {
        setTextAppearance(appearance)
    }

    @ModelProp
    fun setBottomPaddingRes(@DimenRes bPaddingRes: Int?) {
        // A null resource changes nothing: both the stored field and the current bottom padding
        // keep their earlier values, which on a recycled view may come from a previous bind.
        if (bPaddingRes != null) {
            bottomPadding = resources.getDimensionPixelSize(bPaddingRes)
            updatePadding(bottom = bottomPadding)
        }
    }

    /**
     * Passing null removes the click listener.
     */
    @CallbackProp
    fun setClickListener(viewOnClickListener: View.OnClickListener?) {
        setOnClickListener(viewOnClickListener)
    }

    @ModelProp
    fun setContent(content: String) {
        this.text = content
    }

    /**
     * Resource overload: setText resolves the id, so it must name a string resource.
     */
    @ModelProp
    fun setContent(@StringRes contentRes: Int) {
        this.setText(contentRes)
    }

    @ModelProp
    fun setContent(content: CharSequence) {
        this.text = content
    }

    @ModelProp
    fun setIsSingleLine(isSingle: Boolean) {
        this.isSingleLine = isSingle
        // Ellipsizes at the end only when single-line. Passing false resets ellipsize to null, so
        // multi-line text is not truncated.
        this.ellipsize = if (isSingle) {
            TextUtils.TruncateAt.END
        } else {
            null
        }
    }

    @ModelProp
    fun setLeftPaddingRes(@DimenRes lPaddingRes: Int?) {
        if (lPaddingRes != null) {
            leftPadding = resources.getDimensionPixelSize(lPaddingRes)
            updatePadding(left = leftPadding)
        }
    }

    @ModelProp
    fun setLineHeightRes(@DimenRes lHeight: Int?) {
        // Null keeps the current line height. Otherwise the dimension is applied in pixels.
        if (lHeight != null) {
            lineHeight = resources.getDimensionPixelSize(lHeight)
        }
    }

    @ModelProp
    fun setRightPaddingRes(@DimenRes rPaddingRes: Int?) {
        if (rPaddingRes != null) {
            rightPadding = resources.getDimensionPixelSize(rPaddingRes)
            updatePadding(right = rightPadding)
        }
    }

    @ModelProp
    fun setTopPaddingRes(@DimenRes tPaddingRes: Int?) {
        if (tPaddingRes != null) {
            topPadding = resources.getDimensionPixelSize(tPaddingRes)
            updatePadding(top = topPadding)
        }
    }

    /**
     * Passing null removes the touch listener.
     */
    @CallbackProp
    fun setTouchListener(onTouchListener: View.OnTouchListener?) {
        setOnTouchListener(onTouchListener)
    }
}
