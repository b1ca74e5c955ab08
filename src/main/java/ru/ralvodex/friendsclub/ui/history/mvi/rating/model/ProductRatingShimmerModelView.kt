/*
 * Loading placeholder that inflates its shimmer layout into itself and starts the animation once,
 * at construction; this class has no Epoxy annotations or bound properties.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.model

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.facebook.shimmer.ShimmerFrameLayout

import kotlin.jvm.JvmOverloads

import ru.ralvodex.friendsclub.ui.history.mvi.R

class ProductRatingShimmerModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ShimmerFrameLayout(context, attrs, 0) {

    init {
        View.inflate(context, R.layout.product_rating_shimmer, this)
        startShimmer()
    }
}
