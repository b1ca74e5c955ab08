/*
 * A shimmer layout used as a placeholder view; it adds nothing to ShimmerFrameLayout.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout

@ModelView
class InfoPlaceholderModelView(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int
) : ShimmerFrameLayout(context, attrs, defStyleAttr)
