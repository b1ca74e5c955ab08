/*
 * Vertical LinearLayout model view that inflates its paging-indicator binding into itself during
 * construction; its Epoxy props store the title, progress, maximum progress and four paddings in
 * internal fields, converting padding dimension resources to pixels.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewUpreadPagingIndicatorBinding

@ModelView
class PagingIndicatorModelView(
    context: Context
): LinearLayout(context, null, 0) {


    internal var leftPadding = 0
    internal var topPadding = 0
    internal var rightPadding = 0
    internal var bottomPadding = 0
    /**
     * createBinding runs from this initializer, so the layout is inflated and the orientation set
     * to vertical while the view is constructed.
     */
    internal val binding = createBinding()
    internal var title = ""
    internal var progress = 0
    internal var maxProgress = 0

    /**
     * A null resource leaves the stored padding unchanged rather than resetting it to zero; the
     * other three padding setters behave the same way.
     */
    @ModelProp
    fun setBottomPaddingRes(@DimenRes bPaddingRes: Int?) {
        if (bPaddingRes != null) bottomPadding = resources.getDimensionPixelSize(bPaddingRes)
    }

    @ModelProp
    fun setLeftPaddingRes(@DimenRes lPaddingRes: Int?) {
        if (lPaddingRes != null) leftPadding = resources.getDimensionPixelSize(lPaddingRes)
    }

    @ModelProp
    fun setMaxProgress(max: Int) {
        maxProgress = max
    }

    @ModelProp
    fun setProgress(progress: Int) {
        this.progress = progress
    }

    @ModelProp
    fun setRightPaddingRes(@DimenRes rPaddingRes: Int?) {
        if (rPaddingRes != null) rightPadding = resources.getDimensionPixelSize(rPaddingRes)
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        this.title = title.toString()
    }

    @ModelProp
    fun setTopPaddingRes(@DimenRes tPaddingRes: Int?) {
        if (tPaddingRes != null) topPadding = resources.getDimensionPixelSize(tPaddingRes)
    }

    private fun createBinding(): ViewUpreadPagingIndicatorBinding {
        val binding = ViewUpreadPagingIndicatorBinding.inflate(
            LayoutInflater.from(context), this
        )
        orientation = VERTICAL

        return binding
    }
}
