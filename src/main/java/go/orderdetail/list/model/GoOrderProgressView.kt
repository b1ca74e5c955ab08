/*
 * Epoxy model view showing an order status name, an optional description and an optional
 * five-segment progress bar. Each progress update rebuilds the bar: old segments are removed and
 * five new ones are added, with the first progress segments in the darker color.
 */
package go.orderdetail.list.model

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoOrderProgressViewBinding

@ModelView
internal class GoOrderProgressView(context: Context) : FrameLayout(context, null, 0) {

    private val binding = GoOrderProgressViewBinding.inflate(LayoutInflater.from(context), this)

    @ModelProp
    fun setStatusName(name: String) {
        binding.statusName.text = name
    }

    @ModelProp
    fun setStatusDescription(description: String?) {
        // A null description hides the text view instead of leaving an empty line.
        binding.statusDescription.isVisible = description != null
        binding.statusDescription.text = description
    }

    @ModelProp
    fun setProgress(progress: Int?) {
        // A null progress hides the bar and leaves its old segments untouched.
        binding.progress.isVisible = progress != null

        if (progress != null) {
            val barSize = resources.getDimensionPixelSize(R.dimen.slim_pie_shadow_elevation_z8)
            val margin = resources.getDimensionPixelSize(R.dimen.space_3)
            // Old segments are cleared first, because a reused view would otherwise add five more
            // on every bind.
            binding.progress.removeAllViews()

            (1..5).forEach { index ->
                val laidOut = index <= progress
                // For example, progress 2 colors segments 1–2 primary_500 and 3–5 primary_300.
                // Progress 0 or less leaves all five light, and 5 or more fills them all.
                val color = if (laidOut) R.color.primary_500 else R.color.primary_300
                // the first bar gets no start margin
                val leftMargin = if (index > 1) margin else 0

                val view = View(context).apply {
                    id = View.generateViewId()
                    // Each segment is barSize tall with weight 1, and every segment after the
                    // first gets a start margin of space_3.
                    layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barSize, 1f).apply {
                        marginStart = leftMargin
                    }
                    setBackgroundResource(R.drawable.bg_progress_bar)
                    backgroundTintList = ColorStateList.valueOf(context.contextColor(colorId = color))
                }
                binding.progress.addView(view)
            }
        }
    }
}
