/*
 * A full-width, wrap-height price summary row that is built from a Context alone, so Epoxy can
 * construct it in code. The inflated layout becomes a single child of this ConstraintLayout, and
 * binding exposes its views for the model to fill and hide.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelView
import com.selsalix.ui_scan_and_go.databinding.ItemFinalPriceBinding

@SuppressLint("ViewConstructor")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ItemViewFinalPrice(context: Context) : ConstraintLayout(context, null, 0) {
    val binding: ItemFinalPriceBinding

    init {
        // With attachToRoot false and a following addView, the layout's own root becomes one
        // child, and that root is what ItemFinalPriceBinding.bind receives.
        val view: View = LayoutInflater.from(context).inflate(2131558671, this, false)
        addView(view)
        binding = ItemFinalPriceBinding.bind(view)
        setBackgroundResource(2131099719)
    }

    /**
     * Shows or hides the discount label and its value as a pair.
     */
    fun setDiscountVisible(visible: Boolean) {
        if (visible) {
            binding.discount.isVisible = visible
            binding.discountValue.isVisible = visible
        }
        else {
            binding.discount.isVisible = visible
            binding.discountValue.isVisible = visible
        }
    }
}
