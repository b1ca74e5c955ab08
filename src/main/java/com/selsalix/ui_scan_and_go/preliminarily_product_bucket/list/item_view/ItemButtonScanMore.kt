/*
 * Row view for the scan-more button: it only stores the click listener that its model binds, and
 * the model's click handler reads that listener at click time.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedClickListener

@ModelView
class ItemButtonScanMore
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

	// Declared lateinit, so reading it before setAddListener has run throws.
	internal lateinit var addListener: KeyedClickListener

	@ModelProp
	fun setAddListener(listener: KeyedClickListener){
		addListener = listener
	}

}
