/*
 * Epoxy model view for a tappable card that shows one description text. The card's color, corner
 * radius and elevation are fixed at construction, and only the text and the click listener change
 * from model to model.
 */
package go.orderdetail.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoOrderDetailEvaluationBannerBinding

@ModelView
internal class GoOrderDetailEvaluationBanner(context: Context) : CardView(context, null, 0) {

    private val binding = GoOrderDetailEvaluationBannerBinding.inflate(LayoutInflater.from(context), this)

    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_brand_100))
        radius = resources.getDimension(R.dimen.space_16)
        // Elevation uses the same dimension resource that GoOrderProgressView uses for its bar
        // height.
        elevation = resources.getDimension(R.dimen.slim_pie_shadow_elevation_z8)
    }

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        // The listener is attached to the card itself, so the whole card is the tap target.
        setOnClickListener(listener)
    }

    @ModelProp
    fun setDescription(description: String) {
        binding.textView.text = description
    }
}
