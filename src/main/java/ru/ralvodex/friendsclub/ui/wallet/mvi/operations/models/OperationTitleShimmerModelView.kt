/*
 * Shimmer container sized to full width and wrap height with no props. Unlike
 * OperationShimmerModelView, it inflates no layout and does not start the shimmer itself.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout

@SuppressLint("ViewConstructor")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class OperationTitleShimmerModelView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ShimmerFrameLayout(context, attrs, defStyleAttr)
