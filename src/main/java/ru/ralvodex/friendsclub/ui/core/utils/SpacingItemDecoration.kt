/*
 * Adds spacing around each RecyclerView item along the scroll axis: firstSpacing before the first
 * item, lastSpacing after the last, and itemSpacing on every other edge, so adjacent items end up
 * 2 × itemSpacing apart.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration: RecyclerView.ItemDecoration() {

    var firstSpacing: Int = 0
    var itemSpacing: Int = 0
    var lastSpacing: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val currentItemPosition = parent.getChildAdapterPosition(view)
        if (currentItemPosition == RecyclerView.NO_POSITION) {
            // view has not been attached
            return
        }
        val itemsCount = state.itemCount
        // With no layout manager the list is treated as vertical.
        val horizontal = parent.layoutManager?.canScrollHorizontally() ?: false
        // Example, vertical list of 3 items with first 16, item 8, last 24: item 0 gets top 16 and
        // bottom 8, item 1 gets 8 and 8, item 2 gets 8 and 24. A single item matches the first
        // branch, so it never receives lastSpacing.
        when {
            currentItemPosition == 0 -> {
                // First item in list
                val firstSpacing = firstSpacing
                if (horizontal) {
                    outRect.set(firstSpacing, 0, itemSpacing, 0)
                } else {
                    outRect.set(0, firstSpacing, 0, itemSpacing)
                }
            }
            itemsCount > 0 && currentItemPosition == itemsCount - 1 -> {
                // Last item in list
                val lastSpacing = lastSpacing
                if (horizontal) {
                    outRect.set(itemSpacing, 0, lastSpacing, 0)
                } else {
                    outRect.set(0, itemSpacing, 0, lastSpacing)
                }
            }
            else -> {
                if (horizontal) {
                    outRect.set(itemSpacing, 0, itemSpacing, 0)
                } else {
                    outRect.set(0, itemSpacing, 0, itemSpacing)
                }
            }
        }
    }
}
