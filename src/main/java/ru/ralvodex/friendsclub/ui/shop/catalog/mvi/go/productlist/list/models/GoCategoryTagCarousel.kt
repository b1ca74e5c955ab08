/*
 * Epoxy model view that shows categories as tappable text tags inside a horizontal scroll view, in
 * one row or in two. setCategories clears both rows of the inflated binding, picks the split and
 * calls populateGroup for each row. populateGroup builds one styled text view per category. Each
 * tag reads categoryClickListener only when tapped, so a listener set through
 * setCategoryClickListener after the tags exist still receives the clicked category.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.models

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import kotlin.math.ceil
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewCategoryTagDoubleListBinding

@ModelView
class GoCategoryTagCarousel(context: Context) : HorizontalScrollView(context, null, 0) {

    @JvmField
    val binding = ViewCategoryTagDoubleListBinding.inflate(LayoutInflater.from(context), this)

    var categoryClickListener: ((SimpleCategory) -> Unit)? = null
        private set

    /**
     * Serves both as the scroll view's side padding and as the gap between neighbouring tags.
     */
    private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_normal)
    private val itemHeight = resources.getDimensionPixelSize(R.dimen.category_tag_height)

    init {
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }

    fun populateGroup(groupView: LinearLayoutCompat, categories: List<SimpleCategory>) {

        categories.forEachIndexed { index, category ->
            val button = MaterialTextView(context)
            button.layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                itemHeight
            ).apply {
                // The first tag gets no start margin, so the row starts flush with the scroll
                // view's padding.
                if (index != 0) {
                    marginStart = horizontalPadding
                }
            }
            button.id = View.generateViewId()
            button.minimumHeight = button.context.resources.getDimensionPixelOffset(R.dimen.category_tag_min_height)
            val horizontal = button.context.resources.getDimensionPixelOffset(R.dimen.spacing_small)
            button.setPadding(horizontal, 0, horizontal, 0)
            button.setSingleLine()
            button.setTextAppearance(R.style.TextAppearance_PlatformStyle_TextBody_DeepBlue)

            button.textAlignment = View.TEXT_ALIGNMENT_CENTER
            button.gravity = Gravity.CENTER
            button.isSelected = true
            button.isFocusable = true

            button.setBackgroundResource(R.drawable.clickable_category_corner_ripple)
            // When categoryClickListener is null, tapping a tag does nothing.
            button.setOnClickListener { categoryClickListener?.invoke(category) }

            button.text = category.label
            groupView.addView(button)
        }
    }

    @CallbackProp
    fun setCategoryClickListener(listener: ((SimpleCategory) -> Unit)?) {
        categoryClickListener = listener
    }

    @ModelProp
    fun setCategories(categories: List<SimpleCategory>) {
        // Both rows are emptied first so that repeated binds replace the old tags instead of
        // adding to them.
        binding.firstGroup.removeAllViews()
        binding.secondGroup.removeAllViews()
        // split categories into two rows only when there are more than 8 of them
        if (categories.size > 8) {
            // For 9 categories, ceil(4.5) - 1 = 4, giving rows of 4 and 5. For 10 categories,
            // ceil(5) - 1 = 4, giving rows of 4 and 6.
            val splitPoint = (ceil(categories.size.toDouble() / 2).toInt()) - 1
            val group1Categories = categories.subList(0, splitPoint)
            val group2Categories = categories.subList(splitPoint, categories.size)

            binding.secondGroup.visibility = View.VISIBLE
            populateGroup(binding.firstGroup, group1Categories)
            populateGroup(binding.secondGroup, group2Categories)

        } else {
            // GONE means the empty second row takes up no space in the layout.
            binding.secondGroup.visibility = View.GONE
            populateGroup(binding.firstGroup, categories)
        }
    }
}
