/*
 * Epoxy row with a title, date, count and evaluation button; each setter writes one value into the
 * inflated binding, and taps on the whole row and on the button go to separate callbacks.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp

import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.ProductRatingItemBinding

@ModelView
class ProductRatingItemModelView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context, null, 0) {

    private val itemBinding = ProductRatingItemBinding.inflate(LayoutInflater.from(context), this)

    @TextProp
    fun setTitle(title: CharSequence?) {
        itemBinding.tvProductRatingItemTitle.text = title
    }

    @ModelProp
    fun setProductCount(productCount: Int?) {
        // A null count leaves the text as it was; otherwise the plural form is picked by the
        // count, so 3 gives "3", a space, then the plural word chosen for 3.
        productCount?.also { count ->
            itemBinding.tvProductRatingItemQuantity.text =
                resources.getQuantityString(R.plurals.history_positions_count_plurals, count)
                    .let { text ->
                        buildString {
                            // The number is added here, so the plural string is fetched without
                            // format arguments.
                            append("$count")
                            append(" ")
                            append(text)
                        }
                    }
        }
    }

    @TextProp
    fun setDate(date: CharSequence?) {
        itemBinding.tvProductRatingItemDate.text = date
    }

    @CallbackProp
    fun setEvaluationButtonClickListener(listener: OnClickListener?) {
        itemBinding.evaluationBtn.setOnClickListener(listener)
    }

    @ModelProp
    fun setEvaluationButtonIsVisible(isVisible: Boolean) {
        itemBinding.evaluationBtn.isVisible = isVisible
    }

    @ModelProp
    fun setProductRatingViewIsVisible(isVisible: Boolean) {
        itemBinding.ratingProductView.isVisible = isVisible
    }

    @CallbackProp
    fun setItemClickListener(listener: OnClickListener?) {
        // Set on the root view; the evaluation button has its own listener, so taps on the button
        // go to that one instead.
        setOnClickListener(listener)
    }
}
