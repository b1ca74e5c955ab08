/*
 * An Epoxy model view with no content of its own: a shimmer container that the placeholder model
 * fills with inflated children.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout

@ModelView
class GoProductItemPlaceholderModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyleAttr)
