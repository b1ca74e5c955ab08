/*
 * Builds one row of progress bars from a list of ProgressUi entries, inflating one
 * item_stats_progress child per entry. Each call to setProgressBars clears the row and rebuilds
 * it. Every bar gets an equal share of the width, a drawable chosen by its position, and colors
 * chosen by whether it is empty, full or partly filled.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.utils.getColorRes
import ru.ralvodex.friendsclub.ui.core.utils.setTextColorRes
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.ProgressUi

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ProgressView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @ModelProp
    fun setProgressBars(list: List<ProgressUi>) {
        // An empty list throws IllegalArgumentException, so callers must pass at least one entry.
        if (list.isEmpty()) throw IllegalArgumentException("required at least one element")
        val barMargin = resources.getDimensionPixelSize(R.dimen.margin_small)
        // Old children are removed first, so binding a new list replaces the bars instead of
        // appending to them.
        removeAllViews()

        list.forEachIndexed { i, progressUi ->
            val view =
                inflate(context, R.layout.item_stats_progress, null)
            view.id = generateViewId()
            // A width of MATCH_PARENT together with a weight of 1 lets the LinearLayout split its
            // width equally among all the bars.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            // Only the bars after the first get a start margin, so gaps fall between bars and
            // never at the row's leading edge.
            if (i > 0) {
                params.marginStart = barMargin
            }
            view.layoutParams = params
            val progressBar = view.findViewById<ProgressBar>(R.id.progressStats)!!
            val title: MaterialTextView = view.findViewById<MaterialTextView>(R.id.lineTitle)!!
            val percent: MaterialTextView = view.findViewById<MaterialTextView>(R.id.lineValue)!!

            progressBar.progress = progressUi.progress
            title.text = progressUi.progressTitle
            percent.text = progressUi.percentTitle

            // When there are several bars, the first gets back_stat_start, the last gets
            // back_stat_end, and those in between get back_stat_middle. A single bar also falls
            // through to back_stat_middle. Example: three bars get start, middle and end.
            progressBar.progressDrawable = when {
                i == 0 && list.size > 1 -> {
                    ContextCompat.getDrawable(context, R.drawable.back_stat_start)
                }
                i == list.size - 1 && list.size > 1 -> {
                    ContextCompat.getDrawable(context, R.drawable.back_stat_end)
                }
                else -> {
                    ContextCompat.getDrawable(context, R.drawable.back_stat_middle)
                }
            }

            // Progress 0 tints the bar's background primary_very_light and mutes both texts, 100
            // uses a highlight color for the title and green_stats for the value, and any other
            // value uses dark neutral text. Only the 0 case sets a background tint; otherwise the
            // bar keeps whatever the inflated layout and drawable provide.
            val (ptColorRes, lcColorRes, vcColorRes) = when (progressUi.progress) {
                0 -> Triple(
                    R.color.primary_very_light,
                    R.color.neutral_dark_light,
                    R.color.neutral_medium_light
                )
                100 -> Triple(
                    null,
                    R.color.highlight_high_contrast,
                    R.color.green_stats
                )
                else -> {
                    Triple(null, R.color.neutral_dark, R.color.neutral_dark_undarker)
                }
            }
            ptColorRes?.let { progressBar.progressBackgroundTintList = ColorStateList.valueOf(context.getColorRes(it)) }
            title.setTextColorRes(lcColorRes)
            percent.setTextColorRes(vcColorRes)

            addView(view)
        }
    }
}
