/*
 * A horizontal LinearLayoutManager that gives every child one fixed size. The width is set so that
 * a chosen number of items fill the space between the paddings, and the height comes from a sample
 * item view measured off-screen. onMeasure computes itemWidth and itemHeight. The three
 * layout-params factories stamp those values onto each child. checkLayoutParams rejects params
 * that differ, so RecyclerView regenerates them through the factories. Auto-measure is turned off
 * so that RecyclerView relies on this onMeasure.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CarouselLayoutManager(
    private val measuredItemView: ViewGroup,
    private val itemSpacing: Int,
    private val visibleItemCount: Float
) : LinearLayoutManager(measuredItemView.context, RecyclerView.HORIZONTAL, false) {

    /**
     * Starts as WRAP_CONTENT and is replaced on the first measure pass with a bounded width.
     */
    private var itemWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var itemHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Returning false for a size mismatch makes RecyclerView call generateLayoutParams, so after
     * each measure pass old children pick up the new item size.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        if (lp == null) return false
        if (lp.width != itemWidth || lp.height != itemHeight) return false
        return super.checkLayoutParams(lp)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val lp = super.generateDefaultLayoutParams()
        lp.width = itemWidth
        lp.height = itemHeight
        return lp
    }

    override fun generateLayoutParams(
        c: Context?,
        attrs: AttributeSet?
    ): RecyclerView.LayoutParams {
        val lp = super.generateLayoutParams(c, attrs)
        lp.width = itemWidth
        lp.height = itemHeight
        return lp
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        // With no width limit there is nothing to divide among the items. Default measuring is
        // used, and itemWidth and itemHeight keep their previous values.
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }

        val lmWidth = View.MeasureSpec.getSize(widthSpec)
        val adjustedWidth = lmWidth - paddingLeft - paddingRight
        // A non-positive count falls back to a single visible item
        val visibleCount = if (visibleItemCount > 0f) visibleItemCount else 1f
        // Worked example: a width of 1000 with paddings of 40 each gives 920. With a spacing of 30
        // and 2 visible items, that is (920 - 30) / 2 = 445. With 2.5 visible items it is (920 -
        // 45) / 2.5 = 350, so half an item shows at the edge.
        itemWidth = ((adjustedWidth - itemSpacing * (visibleCount - 1)) / visibleCount).toInt()

        measuredItemView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        measuredItemView.measure(
            View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The sample view is measured at the exact item width with no height limit. heightSpec is
        // ignored, so the carousel is always as tall as one item plus its vertical padding.
        itemHeight = measuredItemView.measuredHeight
        val lmHeight = itemHeight + paddingTop
        setMeasuredDimension(lmWidth, lmHeight + paddingBottom)
    }

    /**
     * When this is false, RecyclerView calls the onMeasure above instead of measuring the children
     * itself.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return false
    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        val lp = super.generateLayoutParams(layoutParams)
        lp.width = itemWidth
        lp.height = itemHeight
        return lp
    }
}
