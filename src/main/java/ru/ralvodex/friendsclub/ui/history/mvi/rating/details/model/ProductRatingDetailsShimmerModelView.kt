/*
 * Loading placeholder that inflates its shimmer layout into itself and has no Epoxy annotations;
 * the animation is started and stopped from visibility changes.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details.model

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.facebook.shimmer.ShimmerFrameLayout

import kotlin.jvm.JvmOverloads

import ru.ralvodex.friendsclub.ui.history.mvi.R

class ProductRatingDetailsShimmerModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShimmerFrameLayout(context, attrs, 0) {

    init {
        View.inflate(
            context,
            R.layout.product_rating_details_shimmer,
            this
        )
    }

    // Runs the shimmer only while the view is visible
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Reads the visibility back after super; the started check keeps an already running
        // animation from being restarted when VISIBLE is set again.
        if (this.visibility == View.VISIBLE) {
            if (!isShimmerStarted) {
                startShimmer()
            }
        } else {
            stopShimmer()
        }
    }
}
