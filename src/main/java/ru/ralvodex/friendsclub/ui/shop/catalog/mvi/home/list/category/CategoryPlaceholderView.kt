package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R

class CategoryPlaceholderView(context: Context, attrs: AttributeSet?) : ShimmerFrameLayout(context, attrs) {
  init {
    inflate(context, R.layout.view_category_placeholder, this)
  }

  /**
   * getVisibility() is read after the super call, so the applied state decides. startShimmer()
   * runs only when isShimmerStarted is false.
   */
  override fun setVisibility(visibility: Int) {
    super.setVisibility(visibility)
    if (getVisibility() == View.VISIBLE) {
      if (!isShimmerStarted) {
        startShimmer()
      }
    } else {
      stopShimmer()
    }
  }
}
