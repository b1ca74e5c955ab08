/*
 * Keeps an Epoxy list at its top by scrolling to position 0 whenever items are inserted at, or
 * moved to or from, the first two positions.
 */
package epoxy.listener

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView

class ScrollToTopChangeItemPositionAdapterListener(
    private val list: EpoxyRecyclerView
) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Inserting at index 0 or 1 scrolls to the top; inserting at index 2 leaves the scroll
        // alone.
        if (positionStart <= 1) list.scrollToPosition(0)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        if (fromPosition <= 1 || toPosition <= 1) list.scrollToPosition(0)
    }
}
