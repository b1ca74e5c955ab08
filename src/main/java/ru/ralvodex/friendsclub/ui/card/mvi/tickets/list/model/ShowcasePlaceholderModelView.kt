/*
 * Shimmer container used as an Epoxy item view at full width and wrapped height, with no props or
 * children of its own.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ShowcasePlaceholderModelView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyleAttr)
