/*
 * Watches adapter changes on an EpoxyRecyclerView and scrolls back to the first item when items
 * are inserted at, or moved from, position 0 or 1. Changes further down leave the scroll position
 * alone.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyRecyclerView

class ScrollToTopChangeItemPositionAdapterListener(val list: EpoxyRecyclerView) :
    RecyclerView.AdapterDataObserver() {
  override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
    if (positionStart <= 1) {
      list.scrollToPosition(0)
    }
  }

  override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
    if (fromPosition <= 1) {
      list.scrollToPosition(0)
    }
  }
}
