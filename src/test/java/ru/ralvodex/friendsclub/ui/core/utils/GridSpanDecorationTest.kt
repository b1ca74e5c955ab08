/*
 * Checks GridSpanDecoration's item offsets on a real RecyclerView laid out under Robolectric. A
 * two-column GridLayoutManager holds three 10 by 10 items, and the third spans both columns. For
 * every child, the test measures how far the decorated bounds reach past the view on each side.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GridSpanDecorationTest {

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Adapter with a fixed item count whose views are empty fixed-size frames. Binding does
     * nothing, because only positions and spans affect the offsets.
     */
    private class Adapter(private val count: Int) : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(10, 10)
            })

        override fun onBindViewHolder(holder: Holder, position: Int) = Unit

        override fun getItemCount() = count
    }

    /**
     * Edge columns get the side padding, the gap between two columns is split between them, and a
     * row spanning the whole width gets the side padding on both sides.
     */
    @Test
    fun `offsets follow the column of each item`() {
        val context = RuntimeEnvironment.getApplication()
        val layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Position 2 takes both spans, so it forms a full-width second row.
                override fun getSpanSize(position: Int) = if (position == 2) 2 else 1
            }
        }
        val list = RecyclerView(context).apply {
            this.layoutManager = layoutManager
            adapter = Adapter(3)
            addItemDecoration(GridSpanDecoration(spacing = 10, horizontalPadding = 16, verticalPadding = 8))
            // An exact 200 by 200 measure and layout make the list create and place its children,
            // so the three items exist as children afterwards.
            val size = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)
            measure(size, size)
            layout(0, 0, 200, 200)
        }

        val offsets = (0 until list.childCount).map { index ->
            val child = list.getChildAt(index)
            // The decorated bounds include the decoration insets. Subtracting the child's own
            // edges leaves the inset on each side, in left, top, right, bottom order.
            Rect().also { list.getDecoratedBoundsWithMargins(child, it) }.let {
                Rect(child.left - it.left, child.top - it.top, it.right - child.right, it.bottom - child.bottom)
            }
        }

        // With horizontal padding 16 and spacing 10, the left column gets 16 outside and 10 / 2 =
        // 5 inside, and the right column gets the mirror. The full-width row gets 16 on both
        // sides; all three items have a top of 0 and a bottom of 8.
        assertEquals(listOf(Rect(16, 0, 5, 8), Rect(5, 0, 16, 8), Rect(16, 0, 16, 8)), offsets)
    }
}
