/*
 * Sets up a full-width, wrap-height horizontal Epoxy row for category tags. On init it runs the
 * parent setup, adds top and bottom padding, and attaches a spacing decoration that controls the
 * outer edges and the gaps between tags.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.category

import android.content.Context
import android.util.AttributeSet

import com.airbnb.epoxy.ModelView

import ru.ralvodex.friendsclub.ui.core.epoxy.model.HorizontalListModelView
import ru.ralvodex.friendsclub.ui.core.utils.SpacingItemDecoration
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
internal class CategoryTagListModelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): HorizontalListModelView(context, attributeSet, defStyleAttr) {

    override fun init() {
        super.init()
        // No horizontal padding is set here, so the space at the left and right ends comes only
        // from the decoration's first and last spacing.
        setPadding(0, context.resources.getDimensionPixelOffset(R.dimen.space_48), 0, context.resources.getDimensionPixelOffset(R.dimen.space_16))
        val decoration = SpacingItemDecoration().apply {
            val horizontalSpacing = context.resources.getDimensionPixelOffset(R.dimen.space_32)
            val verticalSpacing = context.resources.getDimensionPixelOffset(R.dimen.space_48)
            firstSpacing = horizontalSpacing
            lastSpacing = horizontalSpacing
            // The gap between neighbouring tags uses the space_48 value held in verticalSpacing,
            // while both outer edges use space_32.
            itemSpacing = verticalSpacing
        }
        addItemDecoration(decoration)
    }
}
