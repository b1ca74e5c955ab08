/*
 * Declares an Epoxy model view with no properties: a plain shimmer layout that the controller
 * repeats three times while orders load.
 */
package go.order.list.model

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout

@ModelView
class GoOrderModelViewPlaceholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyleAttr)
