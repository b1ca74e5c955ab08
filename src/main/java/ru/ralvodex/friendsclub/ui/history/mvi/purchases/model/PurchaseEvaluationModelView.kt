/*
 * Epoxy row view that inflates the purchase-rating layout into itself at construction and writes a
 * given rating string into its label.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.ViewPurchaseRatingBinding

@ModelView
class PurchaseEvaluationModelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Inflated straight into this frame when the view is built, so the rating label exists before
     * any setter is called.
     */
    val binding = ViewPurchaseRatingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Shows the text exactly as passed, with no formatting.
     */
    fun setEvaluation(rating: String) {
        binding.ratingText.text = rating
    }
}
