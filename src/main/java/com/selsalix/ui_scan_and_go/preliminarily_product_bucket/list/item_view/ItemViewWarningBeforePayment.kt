/*
 * An empty LinearLayout subclass marked as an Epoxy view that adds no views, props or behavior.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelView

/**
 * Only the three-argument constructor exists, so attrs and defStyleAttr must always be passed.
 */
@ModelView
class ItemViewWarningBeforePayment constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr)
