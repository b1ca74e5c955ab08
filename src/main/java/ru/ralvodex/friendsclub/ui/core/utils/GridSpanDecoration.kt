package ru.ralvodex.friendsclub.ui.core.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical grid: [spacing] between neighbouring columns, [horizontalPadding] at the
 * left and right edges of the list and [verticalPadding] under every row. An item spanning the
 * whole row gets the edge padding on both sides.
 */
class GridSpanDecoration(
    private val spacing: Int,
    private val horizontalPadding: Int,
    private val verticalPadding: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanCount = layoutManager?.spanCount ?: 1
        val lookup = layoutManager?.spanSizeLookup
        val spanSize = lookup?.getSpanSize(position) ?: spanCount
        val spanIndex = lookup?.getSpanIndex(position, spanCount) ?: 0
        val isFirstColumn = spanIndex == 0
        val isLastColumn = spanIndex + spanSize >= spanCount
        outRect.left = if (isFirstColumn) horizontalPadding else spacing / 2
        outRect.right = if (isLastColumn) horizontalPadding else spacing - spacing / 2
        outRect.bottom = verticalPadding
    }
}
