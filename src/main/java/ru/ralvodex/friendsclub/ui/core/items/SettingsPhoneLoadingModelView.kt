/*
 * Shimmering placeholder row with no props or content of its own; @JvmOverloads generates
 * constructors taking only a context, a context with attributes, or all three arguments.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsPhoneLoadingModelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyle)
