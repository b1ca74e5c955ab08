/*
 * Lays out filter, sort and category buttons in a padded bar and sends taps on them to a single
 * callback as SortAndFilterBarAction values. init gives the filter button rounded corners and the
 * other two buttons circular outlines. The setters then toggle which buttons and the filter badge
 * are visible. They also apply one shared background drawable to all three buttons.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ru.ralvodex.friendsclub.ui.core.views.outlineprovider.CircleOutlineProvider
import ru.ralvodex.friendsclub.ui.core.views.outlineprovider.RoundedCornersOutlineProvider
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSortAndFilterBarBinding

open class SortAndFilterBar : LinearLayout {

    companion object {
        const val DEFAULT_MODE = 0
    }

    var animator: ObjectAnimator? = null
    private var expanded = false
    private val binding: ViewSortAndFilterBarBinding =
        ViewSortAndFilterBarBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        // With clipping off, children can draw into the padding set below instead of being cut at
        // its edge.
        clipToPadding = false

        val padding = resources.getDimensionPixelOffset(R.dimen.baseline_mdpi_step_16)
        setPadding(padding, padding, padding, padding)

        // Outline providers give the filter button a 16 corner radius and give sort and category
        // circular shapes.
        binding.filter.outlineProvider = RoundedCornersOutlineProvider(
            resources.getDimension(R.dimen.corners_radius_16)
        )
        binding.sort.outlineProvider = CircleOutlineProvider()
        binding.category.outlineProvider = CircleOutlineProvider()
    }

    fun setCategoryVisible(isVisible: Boolean) {
        binding.category.isVisible = isVisible
    }

    fun setFilterVisible(isVisible: Boolean) {
        binding.filter.isVisible = isVisible
    }

    fun setFilterBadgeVisible(isVisible: Boolean) {
        binding.filterDot.isVisible = isVisible
    }

    /**
     * Passing null clears the listeners of all three buttons, because each let then yields null.
     * Otherwise each button calls the same callback with its own action value, for example a tap
     * on sort sends SORT.
     */
    fun setOnItemClickListener(clickAction: ((SortAndFilterBarAction) -> Unit)?) {
        val filterOnclickListener =
            clickAction?.let { action -> View.OnClickListener { action(SortAndFilterBarAction.FILTER) } }
        val sortOnClickListener =
            clickAction?.let { action -> View.OnClickListener { action(SortAndFilterBarAction.SORT) } }
        val categoryOnClickListener =
            clickAction?.let { action -> View.OnClickListener { action(SortAndFilterBarAction.CATEGORY) } }
        binding.filter.setOnClickListener(filterOnclickListener)
        binding.sort.setOnClickListener(sortOnClickListener)
        binding.category.setOnClickListener(categoryOnClickListener)
    }

    /**
     * A null resource falls back to the default circle drawable, so passing null resets all three
     * buttons to it.
     */
    fun setItemsBgRes(@DrawableRes backgroundResource: Int?) {
        val res = backgroundResource ?: R.drawable.fc_circle_backgroud
        binding.filter.setBackgroundResource(res)
        binding.sort.setBackgroundResource(res)
        binding.category.setBackgroundResource(res)
    }
}
