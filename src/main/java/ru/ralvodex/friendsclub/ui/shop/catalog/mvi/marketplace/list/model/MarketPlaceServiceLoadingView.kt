package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.list.model

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout

// A view below can be used for showing loading state
@ModelView
class MarketPlaceServiceLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyleAttr)
