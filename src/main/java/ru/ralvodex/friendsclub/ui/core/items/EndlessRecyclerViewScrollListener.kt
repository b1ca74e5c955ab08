/*
 * Triggers paging as a list nears its end. On each forward scroll along the layout manager's axis,
 * it finds the last visible position; once that is within 8 of itemCount, it bumps page and posts
 * onLoadMore(page, itemCount). The loading flag then blocks further triggers until resetState is
 * called, and resetState(true) also sets page back to 1.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class EndlessRecyclerViewScrollListener(
    val onLoadMore: (Int, Int) -> Any?
) : RecyclerView.OnScrollListener() {

    private val handler: Handler = Handler(Looper.getMainLooper())
    private var loading: Boolean = false

    var page = 1 // start from page 1

    fun resetState(isSearchAction: Boolean) {
        if (loading) {
            loading = false;
        }
        if (isSearchAction) page = 1
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = view.layoutManager
        val isVerticalScroll = layoutManager?.canScrollVertically() ?: false
        var lastVisibleItemPs = 0

        if ((isVerticalScroll && dy > 0) || (!isVerticalScroll && dx > 0)) {
            val totalItemCount = layoutManager?.itemCount ?: 0


            when (layoutManager) {
                is StaggeredGridLayoutManager -> {
                    // Staggered grids give one last position per span; the largest is kept, with
                    // index 0 seeding the value.
                    var lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)!!
                    lastVisibleItemPositions.forEachIndexed { index, position ->
                        if (index == 0 ||position > lastVisibleItemPs) {
                            lastVisibleItemPs = position
                        }
                    }
                }
                is GridLayoutManager -> {
                    lastVisibleItemPs = layoutManager.findLastVisibleItemPosition()
                }
                is LinearLayoutManager -> {
                    lastVisibleItemPs = layoutManager.findLastVisibleItemPosition()
                }
            }

            // Example: with 40 items and position 32 visible, 32 >= 40 - 8, so page goes from 1 to
            // 2 and onLoadMore(2, 40) runs; loading is set at once, before the posted call.
            if (!loading && totalItemCount != 0 && lastVisibleItemPs >= totalItemCount - 8) {
                page++
                handler.post { onLoadMore.invoke(page, totalItemCount) }
                loading = true;
            }
        }
    }
}
