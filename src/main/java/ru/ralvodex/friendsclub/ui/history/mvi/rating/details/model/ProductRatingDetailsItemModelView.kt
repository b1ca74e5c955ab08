/*
 * Epoxy row for one product in a details list: each annotated setter writes one model value
 * straight into a view of the inflated binding, so the generated model can apply the props in any
 * order. The rating group and the evaluation button are shown or hidden by their own boolean
 * props, separately from the text they carry.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp

import ru.ralvodex.friendsclub.ui.history.mvi.databinding.ProductRatingDetailsItemBinding

@ModelView
class ProductRatingDetailsItemModelView @JvmOverloads constructor(
    context: Context,
) : LinearLayout(context, null, 0) {

    /**
     * Inflates with this as the parent, so the layout's views are attached to this LinearLayout at
     * construction and exist before any setter runs.
     */
    private val itemBinding: ProductRatingDetailsItemBinding =
        ProductRatingDetailsItemBinding.inflate(LayoutInflater.from(context), this)

    @TextProp
    fun setProductName(productName: CharSequence?) {
        itemBinding.tvProductRatingDetailsItemProductName.text = productName
    }

    @TextProp
    fun setProductCount(productCount: CharSequence?) {
        itemBinding.tvProductRatingDetailsItemProductCount.text = productCount
    }

    @ModelProp
    fun setRatingVisibility(isVisible: Boolean) {
        itemBinding.productRatingGroup.isVisible = isVisible
    }

    @TextProp
    fun setProductPrice(productPrice: CharSequence?) {
        itemBinding.tvProductRatingDetailsItemProductPrice.text = productPrice
    }

    @TextProp
    fun setProductPosition(productPosition: CharSequence?) {
        itemBinding.tvProductRatingDetailsItemProductPosition.text = productPosition
    }

    @ModelProp
    fun setRating(rating: Int?) {
        // A null rating is written as zero stars instead of leaving the previous value on the bar;
        // for example 4 is set as 4f.
        itemBinding.rbProductRatingDetailsItemRating.rating = rating?.toFloat() ?: 0f
    }

    @CallbackProp
    fun setEvaluationButtonClickListener(listener: OnClickListener?) {
        itemBinding.evaluationBtn.setOnClickListener(listener)
    }

    @TextProp
    fun setTextEvaluationRatingButton(text: CharSequence?) {
        itemBinding.evaluationBtn.text = text
    }

    @ModelProp
    fun setEvaluationRatingVisibility(isVisible: Boolean) {
        itemBinding.evaluationBtn.isVisible = isVisible
    }
}
