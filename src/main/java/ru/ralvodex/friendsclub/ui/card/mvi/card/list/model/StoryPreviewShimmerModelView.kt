/*
 * Shimmer placeholder for a story preview that wraps its content. It adds nothing to
 * ShimmerFrameLayout; its children and the start of its shimmer come from
 * StoryPreviewShimmerModelViewModel_.buildView.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout

@ModelView(
  autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT
)
class StoryPreviewShimmerModelView @JvmOverloads constructor(
  context: Context,
  attr: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attr, defStyleAttr)
