/*
 * A shimmering placeholder that inflates a titles layout into itself and runs its shimmer only
 * while visible.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import ru.ralvodex.friendsclub.ui.sale.mvi.R

class SalesPlaceholderView(context: Context, attrs: AttributeSet?) : ShimmerFrameLayout(context, attrs) {
    init {
        View.inflate(context, R.layout.view_sale_titles_placeholder, this)
    }

    /**
     * Visibility is read back after super. Shimmer starts on becoming visible, unless already
     * running, and stops for both INVISIBLE and GONE.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (this.visibility == View.VISIBLE) {
            if (!isShimmerStarted) startShimmer()
        } else {
            stopShimmer()
        }
    }
}
