/*
 * Epoxy item view that is only a ShimmerFrameLayout, with a single three-argument constructor
 * passing everything to the superclass.
 */
package ru.ralvodex.friendsclub.ui.core.banner

import android.content.Context
import android.util.AttributeSet

import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout

@ModelView
class BannerKdPayShimmerModelView : ShimmerFrameLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
