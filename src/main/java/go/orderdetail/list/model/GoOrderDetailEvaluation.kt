/*
 * Epoxy model view that shows two rating values, one for assembly and one for delivery, each
 * written directly into its own rating widget.
 */
package go.orderdetail.list.model

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoOrderDetailEvaluationBinding

@ModelView
internal class GoOrderDetailEvaluation(context: Context) : ConstraintLayout(context, null, 0) {

    private val binding = GoOrderDetailEvaluationBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Only top and bottom padding is set, from space_16 and space_24, so horizontal padding
        // stays at zero.
        setPadding(
            0, resources.getDimensionPixelSize(R.dimen.space_16),
            0, resources.getDimensionPixelSize(R.dimen.space_24)
        )
    }

    @ModelProp
    fun setAssemblyRating(rating: Float) {
        binding.assemblyRating.rating = rating
    }

    @ModelProp
    fun setDeliveryRating(rating: Float) {
        binding.deliveryRating.rating = rating
    }
}
